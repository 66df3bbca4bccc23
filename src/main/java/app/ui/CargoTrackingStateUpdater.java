/*
 * Switches the cargo tracking screen between its loading, error and disconnected views, and runs
 * on the UI thread for the query's request object. Loading hides every other panel, including the
 * query form, the result info and the new-query button. The error and disconnected states then
 * only replace the loading view, so they rely on loading having run first to hide the rest.
 */
package app.ui;

import android.view.View;

import com.solrovio.turkiye.gui.CargoTrackingActivity;

/**
 * Sorgu yükleniyor / hata / bağlantı yok görünümleri.
 */
public final class CargoTrackingStateUpdater implements Runnable {
    /**
     * This value picks one of the three view states.
     */
    public final int state;
    public final androidx.appcompat.widget.RequestRunnable owner;
    public CargoTrackingStateUpdater(androidx.appcompat.widget.RequestRunnable owner, int state) { this.state=state; this.owner=owner; }
    /**
     * State 0 is loading, 1 is error, any other value is disconnected. owner.target must be a
     * CargoTrackingActivity, or every cast throws ClassCastException.
     */
    @Override public final void run() {
        switch (state) {
            // Everything else is hidden here so that a stale result, error or form from an earlier
            // query does not show beside the spinner.
            case 0:
                ((CargoTrackingActivity) owner.target).queryLayout.setVisibility(View.GONE);
                ((CargoTrackingActivity) owner.target).queryLoadingLayout.setVisibility(View.VISIBLE);
                ((CargoTrackingActivity) owner.target).errorLayout.setVisibility(View.GONE);
                ((CargoTrackingActivity) owner.target).infoLayout.setVisibility(View.GONE);
                ((CargoTrackingActivity) owner.target).disconnectLayout.setVisibility(View.GONE);
                ((CargoTrackingActivity) owner.target).makeQueryButton.setVisibility(View.GONE);
                break;
            // The error text is a fixed code for this screen and does not depend on what failed.
            case 1:
                ((CargoTrackingActivity) owner.target).queryLoadingLayout.setVisibility(View.GONE);
                ((CargoTrackingActivity) owner.target).errorLayout.setVisibility(View.VISIBLE);
                ((CargoTrackingActivity) owner.target).errorCodeText.setText("Hata Kodu : 0x030");
                break;
            // The query form stays hidden after this, so the disconnected view is the only content
            // left on screen.
            default:
                ((CargoTrackingActivity) owner.target).queryLoadingLayout.setVisibility(View.GONE);
                ((CargoTrackingActivity) owner.target).disconnectLayout.setVisibility(View.VISIBLE);
                break;
        }
    }
}
