/*
 * Applies up to four box-side lengths to a computed style in top, right, bottom, left order. Each
 * length goes through its own with-method, and the resulting style is returned.
 */
package app.style;

import css.StyleContext;
import model.ComputedStyle;
import units.Length;

public final class FourLengthsAction implements StyleAction {
    public final Length top;
    public final Length right;
    public final Length bottom;
    public final Length left;

    public FourLengthsAction(Length top, Length right, Length bottom, Length left) {
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.left = left;
    }

    @Override
    public final ComputedStyle apply(ComputedStyle style, StyleContext context) {
        // A null side leaves that side of the incoming style unchanged, so FourLengthsAction(null,
        // x, null, null) changes only right. style is reassigned so each step builds on the
        // previous one.
        if (top != null) {
            style = style.withTop(top);
        }
        if (right != null) {
            style = style.withRight(right);
        }
        if (bottom != null) {
            style = style.withBottom(bottom);
        }
        if (left != null) {
            style = style.withLeft(left);
        }
        return style;
    }
}
