/*
 * Matches an element either by its id attribute or by its tag name, chosen by a mode fixed at
 * construction. Mode 1 keeps the trimmed selector as the text to compare, and other modes drop its
 * first character.
 */
package app.style;

import dom.Element;

public final class IdOrTagSelector implements ElementSelector {
    // 1 matches by tag name, anything else by id.
    public int mode;
    public final String text;

    public IdOrTagSelector(String selector, int mode) {
        this.mode = mode;
        if (this.mode != 1) {
            // "#main" becomes "main". An empty selector throws StringIndexOutOfBoundsException.
            this.text = selector.substring(1);
        } else {
            this.text = selector.trim();
        }
    }

    @Override
    public final boolean matches(Element element) {
        switch (this.mode) {
            case 0:
                if (element == null) {
                    return false;
                }

                // The id compare is exact and case-sensitive, and an element without an id never
                // matches.
                String elementId = element.getAttribute("id");

                return elementId != null && elementId.equals(this.text);
            default:
                // Every mode other than 0 comes here and compares the tag ignoring case, so text
                // "DIV" matches tag "div".
                return element != null && this.text.equalsIgnoreCase(element.getTagName());
        }
    }

    public IdOrTagSelector(String selector, int mode, int extra) {
        // The third argument is ignored, and any mode other than 1 becomes 0.
        this(selector, mode != 1 ? 0 : 1);
    }
}
