/*
 * Reacts to scrolling of the main list. It raises the toolbar to elevation 50 away from the top
 * and flattens it at offset 0. On every scroll event it replays a fade of the update view, in for
 * upward or zero movement and out for downward movement.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.solrovio.turkiye.gui.MainActivity;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class MainScrollListener extends RecyclerView.OnScrollListener {
    public final MainActivity activity;
    public MainScrollListener(MainActivity activity) { super(); this.activity=activity; }
    @Override public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The elevation comes from the total offset, not from dy, so it stays right even after a
        // fling or a jump back to the top.
        if (recyclerView.computeVerticalScrollOffset() ==0 ) {
            activity.toolbar.setElevation(0);
        } else {
            activity.toolbar.setElevation(50);
        }
        int INT_DIR_UP;
        int INT_DIR_DOWN;
        // A dy of 0 counts as upward, so a layout pass with no movement fades the view in.
        if (dy <= 0) {
            INT_DIR_UP = 1;
            INT_DIR_DOWN = 0;
        } else {
            INT_DIR_UP = 0;
            INT_DIR_DOWN = 1;
        }
        if (INT_DIR_UP == 1) {
            // Each branch first snaps to the opposite state in 1 ms and then plays the 300 ms
            // fade. The animation therefore restarts on every scroll callback instead of
            // continuing from where it was.
            YoYo.with(Techniques.FadeOutDown).duration(1).playOn(activity.updateView);
            YoYo.with(Techniques.FadeInUp).duration(300).playOn(activity.updateView);
        } else if (INT_DIR_DOWN == 1) {
            YoYo.with(Techniques.FadeInUp).duration(1).playOn(activity.updateView);
            YoYo.with(Techniques.FadeOutDown).duration(300).playOn(activity.updateView);
        }
    }
}
