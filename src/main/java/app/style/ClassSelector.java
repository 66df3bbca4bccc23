/*
 * Matches an element whose class attribute equals the class part of a "tag.class" selector, and
 * whose tag equals the tag part when that part is not empty.
 */
package app.style;

import dom.Element;

public final class ClassSelector implements ElementSelector {
    public String tagName;
    public String className;

    public ClassSelector(String selector) {
        String[] parts = selector.split("\\.");
        // Only a selector with exactly one dot sets the fields: "p.note" gives "p" and "note".
        // "note" or "a.b.c" leave both null, so matches returns false.
        if (parts.length == 2) {
            tagName = parts[0];
            className = parts[1];
        }
    }

    @Override
    public final boolean matches(Element element) {
        if (element == null) {
            return false;
        }
        // An empty tag part, as in ".note", matches any tag. The tag compare is case-sensitive.
        if (null != tagName && tagName.length() > 0 && !tagName.equals(element.getTagName())) {
            return false;
        }
        String elementClass = element.getAttribute("class");
        // The whole attribute must equal the class, so class="a b" does not match "a".
        return elementClass != null && elementClass.equals(className);
    }
}
