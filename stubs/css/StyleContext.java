// Stands in for a library internal: the HtmlSpanner instance (not on this class path) that CSS
// style updaters ask for a font family by name.
package css;

import android.graphics.Typeface;


public class StyleContext {
    public Typeface2 findFont(String family) {
        return new Typeface2(family, Typeface.create(family, Typeface.NORMAL));
    }
}
