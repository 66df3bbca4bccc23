package o0;

import android.graphics.Rect;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import java.util.Comparator;

import z4.e_2;

/**
 * Orders nodes by bounds: top, then left, then bottom, then right.
 */
public final class b_2 implements Comparator {
    // True for right-to-left ordering of the horizontal edges.
    public final boolean c;
    /**
     * The two scratch rects are reused on every call, so one instance must not serve concurrent
     * sorts.
     */
    public final Rect a = new Rect();
    public final Rect b = new Rect();
    public final e_2 d;

    public b_2(boolean isRtl, e_2 parent) {
        this.c = isRtl;
        this.d = parent;
    }

    @Override
    public final int compare(Object first, Object second) {
        // Throws NullPointerException when d is null.
        this.d.getClass();
        AccessibilityNodeInfoCompat firstNode = (AccessibilityNodeInfoCompat) first;
        firstNode.getBoundsInParent(this.a);
        AccessibilityNodeInfoCompat secondNode = (AccessibilityNodeInfoCompat) second;
        secondNode.getBoundsInParent(this.b);
        if (this.a.top < this.b.top) {
            return -1;
        } else if (this.a.top > this.b.top) {
            return 1;
        } else if (this.a.left < this.b.left) {
            return this.c ? 1 : -1;
        } else if (this.a.left > this.b.left) {
            return !this.c ? 1 : -1;
        } else if (this.a.bottom < this.b.bottom) {
            return -1;
        } else if (this.a.bottom > this.b.bottom) {
            return 1;
        } else if (this.a.right < this.b.right) {
            return this.c ? 1 : -1;
        } else if (this.a.right > this.b.right) {
            return !this.c ? 1 : -1;
        } else {
            return 0;
        }
    }
}
