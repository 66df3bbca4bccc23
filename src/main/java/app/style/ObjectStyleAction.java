/*
 * Sets one style property from a single untyped value: kind 0 sets alignment, 1 border, 2 border
 * colour, and any other kind flex. A value of the wrong type throws ClassCastException when apply
 * runs, not at construction.
 */
package app.style;

import css.StyleContext;
import model.Alignment;
import model.Border;
import model.ComputedStyle;
import model.Flex;

public final class ObjectStyleAction implements StyleAction {
    // Selects which style property the value is applied to.
    public final int kind;
    public final Object value;

    public ObjectStyleAction(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final ComputedStyle apply(ComputedStyle style, StyleContext context) {
        switch (kind) {
            case 0:
                return style.withAlignment((Alignment) value);
            case 1:
                return style.withBorder((Border) value);
            case 2:
                return style.withBorderColor((Integer) value);
            default:
                // Flex is set by rebuilding the style with value in the eighth constructor slot,
                // and every other field is copied from style.
                return new ComputedStyle(style.borderColor, style.border, style.borderWidth, style.alignment,
                        style.visibility, style.color, style.backgroundColor, (Flex) value, style.fontSize, style.top,
                        style.right, style.bottom, style.left, style.width, style.font, style.position,
                        style.decoration);
        }
    }
}
