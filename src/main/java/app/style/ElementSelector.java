/*
 * Tests whether a selector picks out one DOM element.
 */
package app.style;

import dom.Element;

public interface ElementSelector {
    boolean matches(Element element);
}
