package app.carousel;

import androidx.fragment.app.CarouselOrientationHelper;

import com.google.android.material.carousel.CarouselLayoutManager;

/**
 * Type 0: start is the left padding, end is the width minus the right padding, target is 0. Other
 * types: start is 0, end is the width, target is the top padding. Example: width 1000 and right
 * padding 40 give an end of 960 for type 0.
 */
public final class CarouselOffsets extends CarouselOrientationHelper {
    public final CarouselLayoutManager layoutManager;
    public final int type;

    public CarouselOffsets(int orientation, CarouselLayoutManager layoutManager, int type) {
        super(orientation);
        this.type = type;
        this.layoutManager = layoutManager;
    }

    public final int getStartOffset() {
        if (this.type != 0) {
            return 0;
        }
        return this.layoutManager.getPaddingLeft();
    }

    public final int getEndOffset() {
        if (this.type != 0) {
            return this.layoutManager.getWidth();
        }
        CarouselLayoutManager manager = this.layoutManager;
        return manager.getWidth() - manager.getPaddingRight();
    }

    public final int getTargetOffset() {
        if (this.type != 0) {
            return this.layoutManager.getPaddingTop();
        }
        return 0;
    }
}
