/*
 * Applies one of several style properties from untyped fields. kind decides which property changes
 * and how name, value and payload are cast. Kind 0 sets border colour, width and border together,
 * and kinds 1 to 3 set decoration, position and visibility from payload. Kind 4 sets font size
 * from a Length in value, and any other kind sets font size in em from a Float payload. Every kind
 * except 0 writes a debug log line first.
 */
package app.style;

import android.util.Log;

import css.StyleContext;
import model.Border;
import model.ComputedStyle;
import model.Decoration;
import model.LengthUnit;
import model.Position;
import model.Visibility;
import units.Length;

public final class LoggedStyleAction implements StyleAction {
    public final Object name;
    public final Object payload;
    public final Object value;
    // Selects which style property is applied.
    public final int kind;

    public LoggedStyleAction(Object name, Object value, Object payload, int kind) {
        this.kind = kind;
        this.name = name;
        this.value = value;
        this.payload = payload;
    }

    @Override
    public final ComputedStyle apply(ComputedStyle style, StyleContext context) {
        switch (kind) {
            case 0:
                // Each border part is optional: a null field leaves that part of the incoming
                // style unchanged, so setting only name changes only the border colour.
                if (name != null) {
                    style = style.withBorderColor((Integer) name);
                }
                if (value != null) {
                    style = style.withBorderWidth((Length) value);
                }
                if (payload != null) {
                    style = style.withBorder((Border) payload);
                }

                return style;
            case 1:
                // The casts throw ClassCastException if name or value is not a String. A null is
                // concatenated as "null".
                Log.d("CSSCompiler", "Applying style " + (String) name + ": " + (String) value);
                return style.withDecoration((Decoration) payload);
            case 2:
                Log.d("CSSCompiler", "Applying style " + (String) name + ": " + (String) value);
                return style.withPosition((Position) payload);
            case 3:
                Log.d("CSSCompiler", "Applying style " + (String) name + ": " + (String) value);
                // Visibility goes into the fifth constructor slot, and every other field is copied
                // from style.
                return new ComputedStyle(style.borderColor, style.border, style.borderWidth, style.alignment,
                        (Visibility) payload, style.color, style.backgroundColor, style.flex, style.fontSize,
                        style.top, style.right, style.bottom, style.left, style.width, style.font, style.position,
                        style.decoration);
            case 4:
                // Here value holds the Length and payload holds a String, as the three-argument
                // constructor fills them, so payload is what gets logged.
                Log.d("CSSCompiler", "Applying style " + (String) name + ": " + (String) payload);
                return style.withFontSize((Length) value);
            default:
                Log.d("CSSCompiler", "Applying style " + (String) name + ": " + (String) value);
                // payload must be a non-null Float, or unboxing throws. For example, 1.5f gives a
                // font size of 1.5 em.
                return style.withFontSize(new Length(((Float) payload).floatValue(), LengthUnit.EM));
        }
    }

    public LoggedStyleAction(String name, String payload, Length value) {
        // Fixes kind at 4, so value is used as the font size and payload only appears in the log.
        this.kind = 4;
        this.name = name;
        this.payload = payload;
        this.value = value;
    }
}
