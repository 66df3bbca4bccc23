/*
 * Opens a social network's page through ACTION_VIEW on a debounced tap, and Android chooses
 * whether a browser or the network's app handles the URL.
 */
package ui;

import android.content.Intent;
import android.net.Uri;

import com.solrovio.turkiye.gui.AboutActivity;

import app.ui.nav.DebouncedClickListener;

/**
 * Social buttons of the about screen; index 0 facebook, 1 instagram, 2 twitter, 3 youtube. Each
 * opens the network's page in the browser or the network's app.
 */
public final class AboutClickAction extends DebouncedClickListener {
    /** The networks' start pages; the brand's own account names are not part of the app's data. */
    public static final String[] PAGES = {"https://www.facebook.com/", "https://www.instagram.com/",
            "https://twitter.com/", "https://www.youtube.com/"};

    public final AboutActivity activity;
    public final int index;

    public AboutClickAction(AboutActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onDebouncedClick() {
        // The index is used directly into PAGES, so only 0 to 3 are valid. Any other value throws
        // ArrayIndexOutOfBoundsException on tap.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PAGES[index])));
    }
}
