package app.model;

/** A home menu entry: iconAttr is a theme attribute naming the icon drawable. */
public class MenuItem2 {
    public final int iconAttr;
    public final String title;

    public MenuItem2(int iconAttr, String title) {
        this.iconAttr = iconAttr;
        this.title = title;
    }
}
