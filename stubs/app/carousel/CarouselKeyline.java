// Stands in for a library internal: Material's KeylineState.Keyline (package-private), one
// keyline the debug decoration draws at its offset along the scrolling axis.
package app.carousel;

public final class CarouselKeyline {
    public float locOffset;
}
