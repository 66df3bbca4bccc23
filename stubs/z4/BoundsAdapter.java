// Stands in for a library internal: androidx.customview's FocusStrategy.BoundsAdapter
// (package-private), which the node comparator only checks for null.
package z4;

/**
 * This lacks obtainBounds, which the androidx adapter declares.
 */
public interface BoundsAdapter {
}
