/*
 * Switches the FAQ screen between its loading, list, error and disconnected views, on behalf of
 * the FAQ loader. Loading hides the list, search button, search box, error view and disconnected
 * view. The other states only change what they name, so they rely on loading having run first.
 */
package app.ui;

import android.view.View;

import com.solrovio.turkiye.gui.FaqActivity;

public final class FaqStateUpdater implements Runnable {
    public final int state;
    /**
     * The loader whose target must be a FaqActivity, because each branch casts it.
     */
    public final androidx.activity.LoaderRunnable owner;
    public FaqStateUpdater(androidx.activity.LoaderRunnable owner, int state) { this.state=state; this.owner=owner; }
    /**
     * States are 0 loading, 1 list, 2 error, and any other value disconnected. owner.target must be a
     * FaqActivity.
     */
    @Override public final void run() {
        switch (state) {
            // The search box is hidden as well, so it is closed again whenever the list reloads.
            case 0:
                ((FaqActivity) owner.target).loadingLayout.setVisibility(View.VISIBLE);
                ((FaqActivity) owner.target).errorLayout.setVisibility(View.GONE);
                ((FaqActivity) owner.target).disconnectLayout.setVisibility(View.GONE);
                ((FaqActivity) owner.target).faqContainer.setVisibility(View.GONE);
                ((FaqActivity) owner.target).searchButton.setVisibility(View.GONE);
                ((FaqActivity) owner.target).searchLayout.setVisibility(View.GONE);
                break;
            case 1:
                ((FaqActivity) owner.target).loadingLayout.setVisibility(View.GONE);
                ((FaqActivity) owner.target).faqContainer.setVisibility(View.VISIBLE);
                ((FaqActivity) owner.target).searchButton.setVisibility(View.VISIBLE);
                ((FaqActivity) owner.target).setupList();
                break;
            case 2:
                ((FaqActivity) owner.target).loadingLayout.setVisibility(View.GONE);
                ((FaqActivity) owner.target).errorLayout.setVisibility(View.VISIBLE);
                ((FaqActivity) owner.target).errorCodeText.setText("Hata Kodu : 0x080");
                break;
            default:
                ((FaqActivity) owner.target).loadingLayout.setVisibility(View.GONE);
                ((FaqActivity) owner.target).disconnectLayout.setVisibility(View.VISIBLE);
                break;
        }
    }
}
