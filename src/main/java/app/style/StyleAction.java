/*
 * Turns a computed style into the style with one declaration applied.
 */
package app.style;

import css.StyleContext;
import model.ComputedStyle;

public interface StyleAction {
    ComputedStyle apply(ComputedStyle style, StyleContext context);
}
