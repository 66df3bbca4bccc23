/*
 * Sorts accessibility nodes into reading order by their bounds in parent. The node with the
 * smaller top comes first; ties fall to the left edge, then the bottom, then the right, and the
 * left and right comparisons are flipped when isRtl is set.
 */
package o0;

import android.graphics.Rect;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import java.util.Comparator;
import java.util.Objects;

import z4.BoundsAdapter;

/**
 * Orders nodes by bounds: top, then left, then bottom, then right.
 */
public final class NodeBoundsComparator implements Comparator {
    // True for right-to-left ordering of the horizontal edges.
    public final boolean isRtl;
    /**
     * The two scratch rects are reused on every call, so one instance must not serve concurrent
     * sorts.
     */
    public final Rect firstBounds = new Rect();
    public final Rect secondBounds = new Rect();
    public final BoundsAdapter adapter;

    public NodeBoundsComparator(boolean isRtl, BoundsAdapter adapter) {
        this.isRtl = isRtl;
        this.adapter = adapter;
    }

    @Override
    public final int compare(Object first, Object second) {
        // Throws NullPointerException when adapter is null.
        Objects.requireNonNull(this.adapter);
        // Both arguments must be AccessibilityNodeInfoCompat, or these casts throw
        // ClassCastException.
        AccessibilityNodeInfoCompat firstNode = (AccessibilityNodeInfoCompat) first;
        firstNode.getBoundsInParent(this.firstBounds);
        AccessibilityNodeInfoCompat secondNode = (AccessibilityNodeInfoCompat) second;
        secondNode.getBoundsInParent(this.secondBounds);
        if (this.firstBounds.top < this.secondBounds.top) {
            return -1;
        } else if (this.firstBounds.top > this.secondBounds.top) {
            return 1;
        } else if (this.firstBounds.left < this.secondBounds.left) {
            return this.isRtl ? 1 : -1;
        } else if (this.firstBounds.left > this.secondBounds.left) {
            return this.isRtl ? -1 : 1;
        } else if (this.firstBounds.bottom < this.secondBounds.bottom) {
            return -1;
        } else if (this.firstBounds.bottom > this.secondBounds.bottom) {
            return 1;
        } else if (this.firstBounds.right < this.secondBounds.right) {
            return this.isRtl ? 1 : -1;
        } else if (this.firstBounds.right > this.secondBounds.right) {
            return this.isRtl ? -1 : 1;
        } else {
            // Identical bounds compare equal, so a stable sort such as Collections.sort keeps such
            // nodes in their original order.
            return 0;
        }
    }
}
