/*
 * Declares no members, so it behaves exactly as its superclass e.b_2.
 */
package app.carousel;

public final class FontTextView extends e.b_2 {
}
