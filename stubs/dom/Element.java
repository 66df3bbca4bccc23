// Stands in for a library internal: HtmlCleaner's TagNode (not on this class path) as the CSS
// matchers read it: a tag name and its attributes.
package dom;

import java.util.HashMap;
import java.util.Map;

public class Element {
    public final String tagName;
    public final Map<String, String> attributes = new HashMap<>();

    public Element(String tagName) {
        this.tagName = tagName;
    }

    public String getTagName() {
        return tagName;
    }

    public String getAttribute(String name) {
        return attributes.get(name);
    }
}
