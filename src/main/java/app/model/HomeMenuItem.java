/*
 * Both values are fixed at construction. iconAttr must be resolved against the current theme to
 * reach the drawable.
 */
package app.model;

/** A home menu entry: iconAttr is a theme attribute naming the icon drawable. */
public class HomeMenuItem {
    public final int iconAttr;
    public final String title;

    public HomeMenuItem(int iconAttr, String title) {
        this.iconAttr = iconAttr;
        this.title = title;
    }
}
