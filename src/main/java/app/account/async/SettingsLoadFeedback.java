/*
 * Runs on the UI thread for SettingsTask's mail-confirmation resend. Mode 0 is posted before the
 * request, 1 when it throws, and 2 when no network is available.
 */
package app.account.async;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;


import com.solrovio.turkiye.R;
import com.google.android.material.snackbar.Snackbar;

public final class SettingsLoadFeedback implements Runnable {

    /**
     * Supplies the activity whose root layout and confirm text are touched.
     */
    public final SettingsTask task;
    public final int mode;

    public SettingsLoadFeedback(SettingsTask task, int mode) {
        this.mode = mode;
        this.task = task;
    }

    @Override
    public void run() {
        switch (mode) {
            default:
                // Any mode other than 0 and 1 shows the network-disconnect view; the empty message
                // leaves the inflated view as the only content.
                Snackbar networkSnackbar = Snackbar.make(task.activity.rootLayout, "", Snackbar.LENGTH_LONG);
                Snackbar.SnackbarLayout networkSnackbarLayout = (Snackbar.SnackbarLayout) networkSnackbar.getView();
                @SuppressLint("InflateParams")
                View networkMessageView = LayoutInflater.from(task.activity).inflate(R.layout.network_disconnect_layout, null);
                networkSnackbarLayout.setPadding(0, 0, 0, 0);
                networkSnackbarLayout.addView(networkMessageView, 0);
                networkSnackbar.show();
                break;

            case 0:
                // The text is disabled before the request is made, and nothing in this class
                // enables it again.
                task.activity.emailConfirmText.setEnabled(false);
                break;

            case 1:
                Snackbar serverErrorSnackbar = Snackbar.make(task.activity.rootLayout, "", Snackbar.LENGTH_LONG);
                Snackbar.SnackbarLayout serverErrorSnackbarLayout = (Snackbar.SnackbarLayout) serverErrorSnackbar.getView();
                @SuppressLint("InflateParams")
                View serverErrorView = LayoutInflater.from(task.activity).inflate(R.layout.server_error_layout, null);
                // Zero padding lets the inflated view fill the snackbar; index 0 inserts it first
                // among the layout's children.
                serverErrorSnackbarLayout.setPadding(0, 0, 0, 0);
                serverErrorSnackbarLayout.addView(serverErrorView, 0);
                serverErrorSnackbar.show();
                break;
        }
    }
}
