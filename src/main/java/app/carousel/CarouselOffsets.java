package app.carousel;

import androidx.fragment.app.t0_2;

import com.google.android.material.carousel.CarouselLayoutManager;

/**
 * Type 0: start is C(), end is n minus D(), target is 0. Other types: start is 0, end is n, target
 * is E(). Example: n = 1000 and D() = 40 give an end of 960 for type 0.
 */
public final class CarouselOffsets extends t0_2 {
    public final CarouselLayoutManager layoutManager;
    public final int type;

    public CarouselOffsets(int alignArg1, CarouselLayoutManager layoutManagerArg2, int typeArg3) {
        super(alignArg1);
        this.type = typeArg3;
        this.layoutManager = layoutManagerArg2;
    }

    public final int getStartOffset() {
        if (this.type != 0) {
            return 0;
        }
        return this.layoutManager.C();
    }

    public final int getEndOffset() {
        if (this.type != 0) {
            return this.layoutManager.n;
        }
        CarouselLayoutManager manager = this.layoutManager;
        return manager.n - manager.D();
    }

    public final int getTargetOffset() {
        if (this.type != 0) {
            return this.layoutManager.E();
        }
        return 0;
    }
}
