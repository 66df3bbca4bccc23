package app.account.async;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;


import com.solrovio.turkiye.R;
import com.google.android.material.snackbar.Snackbar;

/**
 * UI-thread feedback for the phone-SMS request. Mode 0 disables the phone confirm text, mode 1
 * shows the server-error snackbar, and any other mode shows the network-disconnect snackbar.
 */
public final class SettingsSaveFeedback implements Runnable {

    public final int mode;
    public final SettingsTask task;

    public SettingsSaveFeedback(SettingsTask task, int mode) {
        this.mode = mode;
        this.task = task;
    }

    @Override
    public void run() {
        switch (mode) {
            // SettingsTask reaches this branch with mode 2, when there is no network.
            default:
                Snackbar snackbar1 = Snackbar.make(task.activity.rootLayout, "", Snackbar.LENGTH_LONG);
                Snackbar.SnackbarLayout snackbarLayout1 = (Snackbar.SnackbarLayout) snackbar1.getView();
                @SuppressLint("InflateParams")
                View networkMessageView1 = LayoutInflater.from(task.activity).inflate(R.layout.network_disconnect_layout, null);
                snackbarLayout1.setPadding(0, 0, 0, 0);
                snackbarLayout1.addView(networkMessageView1, 0);
                snackbar1.show();
                break;

            // Posted before the request starts.
            case 0:
                task.activity.phone_confirm_item.setEnabled(false);
                break;

            // Reached when the SMS request threw.
            case 1:
                Snackbar snackbar2 = Snackbar.make(task.activity.rootLayout, "", Snackbar.LENGTH_LONG);
                Snackbar.SnackbarLayout snackbarLayout2 = (Snackbar.SnackbarLayout) snackbar2.getView();
                @SuppressLint("InflateParams")
                View serverErrorView2 = LayoutInflater.from(task.activity).inflate(R.layout.server_error_layout, null);
                snackbarLayout2.setPadding(0, 0, 0, 0);
                snackbarLayout2.addView(serverErrorView2, 0);
                snackbar2.show();
                break;
        }
    }
}
