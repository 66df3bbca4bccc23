// Stands in for a library internal: Material's CarouselOrientationHelper (package-private, and
// not in Material 1.9.0), which keeps the carousel's orientation (0 horizontal, 1 vertical).
package androidx.fragment.app;

public abstract class CarouselOrientationHelper {
    public final int orientation;

    public CarouselOrientationHelper(int orientation) {
        this.orientation = orientation;
    }
}
