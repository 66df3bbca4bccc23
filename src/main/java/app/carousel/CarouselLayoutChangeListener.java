/*
 * Watches a view for a change in its bounds and then posts a LayoutRequestRunnable to that view's
 * queue, built from the carousel layout manager with code 10. Both mode values take the same path,
 * and unchanged bounds post nothing.
 */
package app.carousel;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselLayoutChangeListener implements View.OnLayoutChangeListener {
    public final CarouselLayoutManager layoutManager;
    public final int mode;

    public CarouselLayoutChangeListener(CarouselLayoutManager layoutManager, int mode) {
        this.mode=mode;
        this.layoutManager=layoutManager;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if(this.mode==0){
            // A move of any one of the four edges is enough to post.
            if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                view.post(new androidx.activity.LayoutRequestRunnable(this.layoutManager, 10));
            }
        }
        else {
            if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                view.post(new androidx.activity.LayoutRequestRunnable(this.layoutManager, 10));
            }
        }
    }
}
