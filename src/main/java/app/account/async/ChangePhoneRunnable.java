/*
 * Sets the change phone screen's loading or failure state, taking the activity from the owning
 * task's host field. The loading state hides the save button, disables the phone and password
 * inputs and shows the progress bar. Either failure branch hides the bar, shows the button again,
 * re-enables both inputs and shows a long snackbar containing an inflated layout. Since views are
 * modified, run must execute on the main thread.
 */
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
    /**
     * Only 0 and 1 are matched explicitly; any other number falls to the network-loss branch.
     */
    public final int action;
    public final ChangeRequestTask owner;

    public ChangePhoneRunnable(ChangeRequestTask task, int action) {
        this.action = action;
        this.owner = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The cast throws ClassCastException when the host is some other activity.
        ChangePhoneActivity activity = (ChangePhoneActivity) this.owner.host;
        switch (this.action) {
            case 0:
                activity.saveButton.setVisibility(View.GONE);
                // Inputs are locked during the request and unlocked in both failure branches so
                // the user can edit and resend.
                activity.newPhoneInput.setEnabled(false);
                activity.passwordInput.setEnabled(false);
                activity.loadingBar.setVisibility(View.VISIBLE);
                return;
            case 1:
                activity.loadingBar.setVisibility(View.GONE);
                activity.saveButton.setVisibility(View.VISIBLE);
                activity.newPhoneInput.setEnabled(true);
                activity.passwordInput.setEnabled(true);
                // No text is given because the message comes from the server error layout inflated
                // next.
                Snackbar serverErrorSnackbar = Snackbar.make(activity.rootLayout, "", Snackbar.LENGTH_LONG);
                Snackbar.SnackbarLayout serverErrorSnackbarLayout = (Snackbar.SnackbarLayout) serverErrorSnackbar.getView();
                View serverErrorView = LayoutInflater.from(activity).inflate(R.layout.server_error_layout, null);
                // Zero padding removes the snackbar's inset around the custom view, and index 0
                // puts it first among the children.
                serverErrorSnackbarLayout.setPadding(0, 0, 0, 0);
                serverErrorSnackbarLayout.addView(serverErrorView, 0);
                serverErrorSnackbar.show();
                return;
            // This matches case 1 except that it uses the network disconnect layout.
            default:
                activity.loadingBar.setVisibility(View.GONE);
                activity.saveButton.setVisibility(View.VISIBLE);
                activity.newPhoneInput.setEnabled(true);
                activity.passwordInput.setEnabled(true);
                Snackbar networkSnackbar = Snackbar.make(activity.rootLayout, "", Snackbar.LENGTH_LONG);
                Snackbar.SnackbarLayout networkSnackbarLayout = (Snackbar.SnackbarLayout) networkSnackbar.getView();
                View networkMessageView = LayoutInflater.from(activity).inflate(R.layout.network_disconnect_layout, null);
                networkSnackbarLayout.setPadding(0, 0, 0, 0);
                networkSnackbarLayout.addView(networkMessageView, 0);
                networkSnackbar.show();
                return;
        }
    }
}
