/*
 * Groups the selectors that pick elements with the actions applied to them. It also holds the
 * style context those actions receive and a label that is its string form.
 */
package app.style;

import css.StyleContext;

import java.util.ArrayList;
import java.util.List;

public final class StyleRule {
    public final String label;
    public final StyleContext context;
    public List<StyleAction> actions = new ArrayList<>();
    public List<ElementSelector> selectors = new ArrayList<>();

    public StyleRule(StyleContext context, ArrayList<StyleAction> actions, ArrayList<ElementSelector> selectors, String label) {
        this.context = context;
        // The given lists replace the empty defaults by reference, so the rule and its caller
        // share the same list objects.
        this.actions = actions;
        this.selectors = selectors;
        this.label = label;
    }

    @Override
    public final String toString() {
        return label;
    }
}
