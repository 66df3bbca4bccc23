package app.account.async;

import android.view.LayoutInflater;
import android.view.View;

import com.solrovio.turkiye.R;
import com.solrovio.turkiye.gui.account.ChangeEmailActivity;
import com.google.android.material.snackbar.Snackbar;

import requests.ChangeRequestTask;

/**
 * One class covers three UI states of the change email screen, chosen by action: 0 loading, 1
 * server error, anything else network loss.
 */
public final class ChangeEmailRunnable implements Runnable {
    public final int action;
    public final ChangeRequestTask owner;

    public ChangeEmailRunnable(ChangeRequestTask task, int action) {
        this.action = action;
        this.owner = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        ChangeRequestTask task = this.owner;
        switch (action) {
            // Hides save and locks both inputs while the request is running.
            case 0:
                ChangeEmailActivity changeEmailActivity = (ChangeEmailActivity) task.host;
                changeEmailActivity.saveButton.setVisibility(View.GONE);
                final ChangeEmailActivity changeEmailActivity2 = (ChangeEmailActivity) task.host;
                changeEmailActivity2.newEmailInput.setEnabled(false);
                changeEmailActivity2.passwordInput.setEnabled(false);
                changeEmailActivity2.loadingBar.setVisibility(View.VISIBLE);
                return;
            case 1:
                ((ChangeEmailActivity) task.host).loadingBar.setVisibility(View.GONE);
                final ChangeEmailActivity changeEmailActivity3 = (ChangeEmailActivity) task.host;
                changeEmailActivity3.saveButton.setVisibility(View.VISIBLE);
                changeEmailActivity3.newEmailInput.setEnabled(true);
                changeEmailActivity3.passwordInput.setEnabled(true);
                // The snackbar is made with empty text and zero padding. The inflated layout is
                // then added at index 0, so it is drawn beneath the snackbar's own views.
                Snackbar make = Snackbar.make(changeEmailActivity3.rootLayout, "", Snackbar.LENGTH_LONG);
                Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) make.getView();
                View inflate = LayoutInflater.from(changeEmailActivity3).inflate(R.layout.server_error_layout, null);
                snackbarLayout.setPadding(0, 0, 0, 0);
                snackbarLayout.addView(inflate, 0);
                make.show();
                return;
            // Any action other than 0 or 1 lands here and shows the network disconnect layout.
            default:
                ((ChangeEmailActivity) task.host).loadingBar.setVisibility(View.GONE);
                final ChangeEmailActivity changeEmailActivity4 = (ChangeEmailActivity) task.host;
                changeEmailActivity4.saveButton.setVisibility(View.VISIBLE);
                changeEmailActivity4.newEmailInput.setEnabled(true);
                changeEmailActivity4.passwordInput.setEnabled(true);
                Snackbar make2 = Snackbar.make(changeEmailActivity4.rootLayout, "", Snackbar.LENGTH_LONG);
                Snackbar.SnackbarLayout snackbarLayout2 = (Snackbar.SnackbarLayout) make2.getView();
                View inflate2 = LayoutInflater.from(changeEmailActivity4).inflate(R.layout.network_disconnect_layout, null);
                snackbarLayout2.setPadding(0, 0, 0, 0);
                snackbarLayout2.addView(inflate2, 0);
                make2.show();
                return;
        }
    }
}
