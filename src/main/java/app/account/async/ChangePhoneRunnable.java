package app.account.async;

import android.view.LayoutInflater;
import android.view.View;

import com.solrovio.turkiye.R;
import com.solrovio.turkiye.gui.account.ChangePhoneActivity;
import com.google.android.material.snackbar.Snackbar;

import requests.ChangeRequestTask;

/**
 * Action picks the change phone UI state: 0 loading, 1 server error, anything else network loss.
 */
public final class ChangePhoneRunnable implements Runnable {
    public final int action;
    public final ChangeRequestTask owner;

    public ChangePhoneRunnable(ChangeRequestTask task, int action) {
        this.action = action;
        this.owner = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        ChangeRequestTask task = this.owner;
        switch (action) {
            case 0:
                // Hides save and locks both inputs until a result action restores them.
                ChangePhoneActivity changePhoneActivity = (ChangePhoneActivity) task.host;
                changePhoneActivity.saveButton.setVisibility(View.GONE);
                final ChangePhoneActivity changePhoneActivity2 = (ChangePhoneActivity) task.host;
                changePhoneActivity2.newPhoneInput.setEnabled(false);
                changePhoneActivity2.passwordInput.setEnabled(false);
                changePhoneActivity2.loadingBar.setVisibility(View.VISIBLE);
                return;
            case 1:
                ((ChangePhoneActivity) task.host).loadingBar.setVisibility(View.GONE);
                final ChangePhoneActivity changePhoneActivity3 = (ChangePhoneActivity) task.host;
                changePhoneActivity3.saveButton.setVisibility(View.VISIBLE);
                changePhoneActivity3.newPhoneInput.setEnabled(true);
                changePhoneActivity3.passwordInput.setEnabled(true);
                // Empty text and zero padding leave room for the inflated layout, which is added
                // at index 0, beneath the default views.
                Snackbar make = Snackbar.make(changePhoneActivity3.rootLayout, "", Snackbar.LENGTH_LONG);
                Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) make.getView();
                View inflate = LayoutInflater.from(changePhoneActivity3).inflate(R.layout.server_error_layout, null);
                snackbarLayout.setPadding(0, 0, 0, 0);
                snackbarLayout.addView(inflate, 0);
                make.show();
                return;
            // Any action other than 0 or 1 shows the network disconnect layout.
            default:
                ((ChangePhoneActivity) task.host).loadingBar.setVisibility(View.GONE);
                final ChangePhoneActivity changePhoneActivity4 = (ChangePhoneActivity) task.host;
                changePhoneActivity4.saveButton.setVisibility(View.VISIBLE);
                changePhoneActivity4.newPhoneInput.setEnabled(true);
                changePhoneActivity4.passwordInput.setEnabled(true);
                Snackbar make2 = Snackbar.make(changePhoneActivity4.rootLayout, "", Snackbar.LENGTH_LONG);
                Snackbar.SnackbarLayout snackbarLayout2 = (Snackbar.SnackbarLayout) make2.getView();
                View inflate2 = LayoutInflater.from(changePhoneActivity4).inflate(R.layout.network_disconnect_layout, null);
                snackbarLayout2.setPadding(0, 0, 0, 0);
                snackbarLayout2.addView(inflate2, 0);
                make2.show();
                return;
        }
    }
}
