package o0;

import android.graphics.Rect;

import i0.k_2;

import java.util.Comparator;

import z4.e_2;

/**
 * Orders nodes by bounds: top, then left, then bottom, then right.
 */
public final class NodeBoundsComparator implements Comparator {
    // True for right-to-left ordering of the horizontal edges.
    public final boolean c;
    /**
     * The two scratch rects are reused on every call, so one instance must not serve concurrent
     * sorts.
     */
    public final Rect a = new Rect();
    public final Rect b = new Rect();
    public final e_2 d;

    public NodeBoundsComparator(boolean isRtl, e_2 parent) {
        this.c = isRtl;
        this.d = parent;
    }

    @Override
    public final int compare(Object first, Object second) {
        // Throws NullPointerException when d is null.
        this.d.getClass();
        k_2 firstNode = (k_2) first;
        firstNode.d(this.a);
        k_2 secondNode = (k_2) second;
        secondNode.d(this.b);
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
