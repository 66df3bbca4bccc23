/*
 * Lifts the toolbar of the FAQ or news screen once its list scrolls away from the top, and
 * flattens it again back at the top. This is recomputed on every scroll callback the RecyclerView
 * sends, whatever dx and dy are.
 */
package androidx.recyclerview.widget;

import com.solrovio.turkiye.gui.FaqActivity;
import com.solrovio.turkiye.gui.NewsActivity;

/**
 * The app's list scroll listener; kind selects the screen whose toolbar it lifts: 1 FAQ, 2 news.
 * The toolbar is flat only while the list is at its top.
 */
public final class ToolbarElevationScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final Object target;

    public ToolbarElevationScrollListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The offset is 0 only while the first row sits flush at the top. Any scroll below it, for
        // example 120 px down, sets the elevation to 50 px, and scrolling back to 0 sets it to 0
        // again.
        float elevation = recyclerView.computeVerticalScrollOffset() == 0 ? 0 : 50;
        switch (kind) {
            case 1:
                ((FaqActivity) target).toolbar.setElevation(elevation);
                break;
            case 2:
                ((NewsActivity) target).toolbar.setElevation(elevation);
                break;
            // Any other kind leaves every toolbar untouched.
            default:
                break;
        }
    }
}
