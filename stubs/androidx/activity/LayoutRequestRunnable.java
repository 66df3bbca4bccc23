// Stands in for a library internal: the runnable behind Material's carousel layout-change
// listener (kind 10), which makes the carousel lay out its keylines again.
package androidx.activity;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class LayoutRequestRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public LayoutRequestRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 10) {
            ((CarouselLayoutManager) target).requestLayout();
        }
    }
}
