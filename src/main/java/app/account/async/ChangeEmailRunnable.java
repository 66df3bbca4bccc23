/*
 * Applies one of three UI states to the change email screen, taking the activity from the owning
 * task's host field. The loading state hides the save button, locks the new email and password
 * inputs and shows the progress bar. Both failure states reverse that and show a long snackbar
 * whose only content is an inflated layout. A loading run followed later by a failure run returns
 * the form to an editable state. Every branch touches views, so run must execute on the main
 * thread.
 */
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
    /**
     * Only 0 and 1 have their own branches; every other value, negative ones included, takes the
     * network-loss path.
     */
    public final int action;
    public final ChangeRequestTask owner;

    public ChangeEmailRunnable(ChangeRequestTask task, int action) {
        this.action = action;
        this.owner = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The cast throws ClassCastException if the host is any other activity type.
        ChangeEmailActivity activity = (ChangeEmailActivity) this.owner.host;
        switch (this.action) {
            case 0:
                activity.saveButton.setVisibility(View.GONE);
                activity.newEmailInput.setEnabled(false);
                activity.passwordInput.setEnabled(false);
                activity.loadingBar.setVisibility(View.VISIBLE);
                return;
            case 1:
                activity.loadingBar.setVisibility(View.GONE);
                activity.saveButton.setVisibility(View.VISIBLE);
                activity.newEmailInput.setEnabled(true);
                activity.passwordInput.setEnabled(true);
                // The snackbar text is empty because the inflated layout added below carries the
                // message.
                Snackbar serverErrorSnackbar = Snackbar.make(activity.rootLayout, "", Snackbar.LENGTH_LONG);
                Snackbar.SnackbarLayout serverErrorSnackbarLayout = (Snackbar.SnackbarLayout) serverErrorSnackbar.getView();
                // With a null root, the inflater does not apply the XML root's layout params;
                // addView then gives the view default params.
                View serverErrorView = LayoutInflater.from(activity).inflate(R.layout.server_error_layout, null);
                // Zero padding removes the snackbar's default inset around the custom view, and
                // index 0 places it before the snackbar's own children.
                serverErrorSnackbarLayout.setPadding(0, 0, 0, 0);
                serverErrorSnackbarLayout.addView(serverErrorView, 0);
                serverErrorSnackbar.show();
                return;
            // This restores the form exactly as case 1 does and differs only in which layout is
            // inflated.
            default:
                activity.loadingBar.setVisibility(View.GONE);
                activity.saveButton.setVisibility(View.VISIBLE);
                activity.newEmailInput.setEnabled(true);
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
