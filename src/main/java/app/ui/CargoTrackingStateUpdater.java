package app.ui;

import android.view.View;

import com.solrovio.turkiye.gui.CargoTrackingActivity;

/**
 * Sorgu yükleniyor / hata / bağlantı yok görünümleri.
 */
public final class CargoTrackingStateUpdater implements Runnable {
    public final int state;
    public final androidx.appcompat.widget.j_2 owner;
    public CargoTrackingStateUpdater(androidx.appcompat.widget.j_2 owner, int state) { this.state=state; this.owner=owner; }
    /**
     * State 0 is loading, 1 is error, any other value is disconnected. owner.c must be a
     * CargoTrackingActivity, or every cast throws ClassCastException.
     */
    @Override public final void run() {
        switch (state) {
            // Loading hides the form, result, error and disconnect panels and the query button.
            case 0:
                ((CargoTrackingActivity) owner.c).queryLayout.setVisibility(View.GONE);
                ((CargoTrackingActivity) owner.c).queryLoadingLayout.setVisibility(View.VISIBLE);
                ((CargoTrackingActivity) owner.c).errorLayout.setVisibility(View.GONE);
                ((CargoTrackingActivity) owner.c).infoLayout.setVisibility(View.GONE);
                ((CargoTrackingActivity) owner.c).disconnectLayout.setVisibility(View.GONE);
                ((CargoTrackingActivity) owner.c).makeQueryButton.setVisibility(View.GONE);
                break;
            // Error and disconnect only swap the spinner for their panel. The form and button stay
            // hidden from state 0.
            case 1:
                ((CargoTrackingActivity) owner.c).queryLoadingLayout.setVisibility(View.GONE);
                ((CargoTrackingActivity) owner.c).errorLayout.setVisibility(View.VISIBLE);
                ((CargoTrackingActivity) owner.c).errorCodeText.setText("Hata Kodu : 0x030");
                break;
            default:
                ((CargoTrackingActivity) owner.c).queryLoadingLayout.setVisibility(View.GONE);
                ((CargoTrackingActivity) owner.c).disconnectLayout.setVisibility(View.VISIBLE);
                break;
        }
    }
}
