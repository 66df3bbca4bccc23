/*
 * Debounced tap that flattens the FAQ toolbar and reloads the FAQ list. Every mode does the same
 * thing.
 */
package app.ui;

import app.ui.nav.DebouncedClickListener;

import com.solrovio.turkiye.gui.FaqActivity;

public final class FaqClickAction extends DebouncedClickListener {
    /**
     * Every mode value runs identical code.
     */
    public final int mode;
    public final FaqActivity activity;
    public FaqClickAction(FaqActivity activity, int mode) { this.mode=mode; this.activity=activity; }
    @Override public final void onDebouncedClick() {
        switch (mode) {
            case 0:
                activity.toolbar.setElevation(0);
                activity.loadFaqs();
                break;
            default:
                activity.toolbar.setElevation(0);
                activity.loadFaqs();
                break;
        }
    }
}
