/*
 * Writes one stored length into one length property of a computed style. Kinds 0 to 4 map to
 * right, bottom, left, width and border width. Any other kind, such as -1 or 5, sets top.
 */
package app.style;

import css.StyleContext;
import model.ComputedStyle;
import units.Length;

public final class LengthStyleAction implements StyleAction {
    public final Length length;
    // Selects which length property of the style is replaced.
    public final int kind;

    public LengthStyleAction(Length length, int kind) {
        this.kind = kind;
        this.length = length;
    }

    @Override
    public final ComputedStyle apply(ComputedStyle style, StyleContext context) {
        switch (kind) {
            case 0:
                return style.withRight(length);
            case 1:
                return style.withBottom(length);
            case 2:
                return style.withLeft(length);
            case 3:
                // Width is set through the full constructor, with length in the fourteenth slot
                // and every other field copied in order.
                return new ComputedStyle(style.borderColor, style.border, style.borderWidth, style.alignment,
                        style.visibility, style.color, style.backgroundColor, style.flex, style.fontSize, style.top,
                        style.right, style.bottom, style.left, length, style.font, style.position, style.decoration);
            case 4:
                return style.withBorderWidth(length);
            default:
                // This is the only path that sets top, so a caller must pass a kind outside 0 to 4
                // to reach it.
                return style.withTop(length);
        }
    }
}
