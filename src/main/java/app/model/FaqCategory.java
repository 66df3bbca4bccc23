/*
 * questions starts empty, so the client can append to it directly. The client leaves spannedTitle
 * null.
 */
package app.model;

import java.util.ArrayList;

/** A group of frequently asked questions. spannedTitle is the title with a search match marked. */
public class FaqCategory {
    public String title;
    public CharSequence spannedTitle;
    public ArrayList<FaqEntry> questions = new ArrayList<>();
}
