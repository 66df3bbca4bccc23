/*
 * Sets the style's font to the typeface that the style context resolves for a family name. It logs
 * the property and the resolved font.
 */
package app.style;

import android.util.Log;

import css.StyleContext;
import css.Typeface2;
import model.ComputedStyle;

public final class FontStyleAction implements StyleAction {
    public final String property;
    public final String family;

    public FontStyleAction(String property, String family) {
        this.property = property;
        this.family = family;
    }

    @Override
    public final ComputedStyle apply(ComputedStyle style, StyleContext context) {
        Log.d("CSSCompiler", "Applying style " + property + ": " + family);
        // Whatever the context returns is passed to withFont without a check.
        Typeface2 font = context.findFont(family);
        Log.d("CSSCompiler", "Got font " + font);
        return style.withFont(font);
    }
}
