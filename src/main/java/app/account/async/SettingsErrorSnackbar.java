/*
 * Shows a long snackbar on the settings activity's root layout for SettingsTask's account load,
 * with a custom inflated view in place of the text. Mode 0, used when the request throws, shows
 * the server-error layout; any other mode, such as 1 when offline, shows the network-disconnect
 * layout.
 */
package app.account.async;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;


import com.solrovio.turkiye.R;
import com.google.android.material.snackbar.Snackbar;

public final class SettingsErrorSnackbar implements Runnable {

    public final SettingsTask task;
    public final int mode;

    public SettingsErrorSnackbar(SettingsTask task, int mode) {
        this.mode = mode;
        this.task = task;
    }

    @Override
    public void run() {
        switch (mode) {
            default:
                // The message is empty because the inflated view supplies the visible content.
                Snackbar networkSnackbar = Snackbar.make(task.activity.rootLayout, "", Snackbar.LENGTH_LONG);
                Snackbar.SnackbarLayout networkSnackbarLayout = (Snackbar.SnackbarLayout) networkSnackbar.getView();
                @SuppressLint("InflateParams")
                View networkMessageView = LayoutInflater.from(task.activity).inflate(R.layout.network_disconnect_layout, null);
                // Padding is cleared so the custom view fills the snackbar, and index 0 puts it
                // ahead of the snackbar's own children.
                networkSnackbarLayout.setPadding(0, 0, 0, 0);
                networkSnackbarLayout.addView(networkMessageView, 0);
                networkSnackbar.show();
                break;

            case 0:
                Snackbar serverErrorSnackbar = Snackbar.make(task.activity.rootLayout, "", Snackbar.LENGTH_LONG);
                Snackbar.SnackbarLayout serverErrorSnackbarLayout = (Snackbar.SnackbarLayout) serverErrorSnackbar.getView();
                @SuppressLint("InflateParams")
                View serverErrorView = LayoutInflater.from(task.activity).inflate(R.layout.server_error_layout, null);
                serverErrorSnackbarLayout.setPadding(0, 0, 0, 0);
                serverErrorSnackbarLayout.addView(serverErrorView, 0);
                serverErrorSnackbar.show();
                break;
        }
    }
}
