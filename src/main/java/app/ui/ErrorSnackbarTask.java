/*
 * Shows a long snackbar over an OrdersActivity's root layout, carrying an inflated error view in
 * place of text: the server-error layout for kind 0 and the network-disconnect layout for any
 * other kind. Both branches cast the host's target to OrdersActivity, so that is what it must be.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;

import com.solrovio.turkiye.R;
import com.solrovio.turkiye.gui.OrdersActivity;
import com.google.android.material.snackbar.Snackbar;

import androidx.activity.LoaderRunnable;

public final class ErrorSnackbarTask implements Runnable {
    public final int kind;
    public final LoaderRunnable host;

    public ErrorSnackbarTask(LoaderRunnable host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The message is empty because the inflated view supplies the visible content.
                Snackbar snackbar = Snackbar.make(((OrdersActivity) this.host.target).rootLayout, "", Snackbar.LENGTH_LONG);
                Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
                // Inflating with a null parent means the layout root's own layout_ attributes are
                // not applied.
                View serverErrorView = LayoutInflater.from((OrdersActivity) this.host.target).inflate(R.layout.server_error_layout, null);
                // Padding is cleared so the custom view fills the snackbar, and index 0 puts it
                // ahead of the children the snackbar already has.
                snackbarLayout.setPadding(0, 0, 0, 0);
                snackbarLayout.addView(serverErrorView, 0);
                snackbar.show();
                return;
            default:
                Snackbar snackbar2 = Snackbar.make(((OrdersActivity) this.host.target).rootLayout, "", Snackbar.LENGTH_LONG);
                Snackbar.SnackbarLayout snackbarLayout2 = (Snackbar.SnackbarLayout) snackbar2.getView();
                View disconnectView = LayoutInflater.from((OrdersActivity) this.host.target).inflate(R.layout.network_disconnect_layout, null);
                snackbarLayout2.setPadding(0, 0, 0, 0);
                snackbarLayout2.addView(disconnectView, 0);
                snackbar2.show();
                return;
        }
    }
}
