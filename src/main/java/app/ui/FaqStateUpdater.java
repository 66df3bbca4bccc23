package app.ui;

import android.view.View;

import com.solrovio.turkiye.gui.FaqActivity;

public final class FaqStateUpdater implements Runnable {
    public final int state;
    public final androidx.activity.i_2 owner;
    public FaqStateUpdater(androidx.activity.i_2 owner, int state) { this.state=state; this.owner=owner; }
    /**
     * States are 0 loading, 1 list, 2 error, and any other value disconnected. owner.b must be a
     * FaqActivity.
     */
    @Override public final void run() {
        switch (state) {
            // Loading hides the list, the search button and the search layout together.
            case 0:
                ((FaqActivity) owner.b).loadingLayout.setVisibility(View.VISIBLE);
                ((FaqActivity) owner.b).errorLayout.setVisibility(View.GONE);
                ((FaqActivity) owner.b).disconnectLayout.setVisibility(View.GONE);
                ((FaqActivity) owner.b).faqContainer.setVisibility(View.GONE);
                ((FaqActivity) owner.b).searchButton.setVisibility(View.GONE);
                ((FaqActivity) owner.b).searchLayout.setVisibility(View.GONE);
                break;
            // The list and search button come back and the list is built. The search layout stays
            // hidden.
            case 1:
                ((FaqActivity) owner.b).loadingLayout.setVisibility(View.GONE);
                ((FaqActivity) owner.b).faqContainer.setVisibility(View.VISIBLE);
                ((FaqActivity) owner.b).searchButton.setVisibility(View.VISIBLE);
                ((FaqActivity) owner.b).setupList();
                break;
            // Error and disconnect leave the list and search controls hidden from state 0.
            case 2:
                ((FaqActivity) owner.b).loadingLayout.setVisibility(View.GONE);
                ((FaqActivity) owner.b).errorLayout.setVisibility(View.VISIBLE);
                ((FaqActivity) owner.b).errorCodeText.setText("Hata Kodu : 0x080");
                break;
            default:
                ((FaqActivity) owner.b).loadingLayout.setVisibility(View.GONE);
                ((FaqActivity) owner.b).disconnectLayout.setVisibility(View.VISIBLE);
                break;
        }
    }
}
