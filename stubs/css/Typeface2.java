// Stands in for a library internal: HtmlSpanner's FontFamily (not on this class path), a named
// font family and its typeface. (In package css: a package named fonts would hide Robolectric's fonts.)
package css;

import android.graphics.Typeface;

public class Typeface2 {
    public final String name;
    public final Typeface typeface;

    public Typeface2(String name, Typeface typeface) {
        this.name = name;
        this.typeface = typeface;
    }

    @Override
    public String toString() {
        return name;
    }
}
