/*
 * Debounced tap that flattens the news toolbar and reloads the news. Every mode does the same
 * thing.
 */
package app.ui;

import app.ui.nav.DebouncedClickListener;

import com.solrovio.turkiye.gui.NewsActivity;

public final class NewsClickAction extends DebouncedClickListener {
    /**
     * The mode is stored, but both cases run the same code.
     */
    public final int mode;
    public final NewsActivity activity;
    public NewsClickAction(NewsActivity activity, int mode) { this.mode=mode; this.activity=activity; }
    @Override public final void onDebouncedClick() {
        switch (mode) {
            case 0:
                activity.toolbar.setElevation(0);
                activity.loadNews();
                break;
            default:
                activity.toolbar.setElevation(0);
                activity.loadNews();
                break;
        }
    }
}
