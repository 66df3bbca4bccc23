// Stands in for a library internal: Material's KeylineState.Keyline (package-private), one
// keyline the debug decoration draws. No member of it is used.
package app.carousel;

public final class CarouselKeyline {
}
