/*
 * Replaces the text colour or the background colour of a computed style with the stored number,
 * depending on kind. The name and value strings serve only the debug log line. Each call builds a
 * fresh ComputedStyle that copies every other field.
 */
package app.style;

import android.util.Log;

import css.StyleContext;
import model.ComputedStyle;

public final class IntegerStyleAction implements StyleAction {
    public final String name;
    public final Integer number;
    // 0 sets the color, anything else the background color.
    public final int kind;
    public final String value;

    public IntegerStyleAction(String name, String value, Integer number, int kind) {
        this.kind = kind;
        this.name = name;
        this.value = value;
        this.number = number;
    }

    @Override
    public final ComputedStyle apply(ComputedStyle style, StyleContext context) {
        switch (kind) {
            case 0:
                Log.d("CSSCompiler", "Applying style " + name + ": " + value);
                // Seventeen-argument copy with number in the sixth slot, color. The argument order
                // must track the ComputedStyle constructor exactly, or fields land in the wrong
                // properties.
                return new ComputedStyle(style.borderColor, style.border, style.borderWidth, style.alignment,
                        style.visibility, number, style.backgroundColor, style.flex, style.fontSize, style.top,
                        style.right, style.bottom, style.left, style.width, style.font, style.position,
                        style.decoration);
            default:
                Log.d("CSSCompiler", "Applying style " + name + ": " + value);
                // Same copy with number in the seventh slot, backgroundColor, and style.color
                // kept. Any kind other than 0, such as 1 or -1, lands here.
                return new ComputedStyle(style.borderColor, style.border, style.borderWidth, style.alignment,
                        style.visibility, style.color, number, style.flex, style.fontSize, style.top,
                        style.right, style.bottom, style.left, style.width, style.font, style.position,
                        style.decoration);
        }
    }
}
