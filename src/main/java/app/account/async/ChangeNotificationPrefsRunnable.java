/*
 * Switches the notification settings screen between loading and failure states, reading the
 * activity from the owning task's host field. The loading state hides the save button, disables
 * the email and phone checkboxes and shows the progress bar. Both failure branches hide the bar,
 * bring back the button, re-enable both checkboxes and show a long snackbar holding an inflated
 * message layout. Views are changed, so run has to execute on the main thread.
 */
package app.account.async;

import android.view.LayoutInflater;
import android.view.View;

import com.solrovio.turkiye.R;
import com.solrovio.turkiye.gui.account.ChangeNotificationPrefsActivity;
import com.google.android.material.snackbar.Snackbar;

import requests.ChangeRequestTask;

/**
 * One class covers three notification settings states, chosen by action: 0 loading, 1 server
 * error, any other value network loss.
 */
public final class ChangeNotificationPrefsRunnable implements Runnable {
    /**
     * Any value other than 0 or 1, such as 2 or -1, is treated as network loss.
     */
    public final int action;
    public final ChangeRequestTask owner;

    public ChangeNotificationPrefsRunnable(ChangeRequestTask task, int action) {
        this.action = action;
        this.owner = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // A host of any other activity type makes this cast throw ClassCastException.
        ChangeNotificationPrefsActivity activity = (ChangeNotificationPrefsActivity) this.owner.host;
        switch (this.action) {
            case 0:
                activity.saveButton.setVisibility(View.GONE);
                // The checkboxes are disabled so the choices cannot change while a save is in
                // flight. Re-enabling in the failure branches lets the user retry.
                activity.emailNotifyCheckBox.setEnabled(false);
                activity.phoneNotifyCheckBox.setEnabled(false);
                activity.loadingBar.setVisibility(View.VISIBLE);
                return;
            case 1:
                activity.loadingBar.setVisibility(View.GONE);
                activity.saveButton.setVisibility(View.VISIBLE);
                activity.emailNotifyCheckBox.setEnabled(true);
                activity.phoneNotifyCheckBox.setEnabled(true);
                // The text is empty because the message comes from the server error layout added
                // below.
                Snackbar serverErrorSnackbar = Snackbar.make(activity.rootLayout, "", Snackbar.LENGTH_LONG);
                Snackbar.SnackbarLayout serverErrorSnackbarLayout = (Snackbar.SnackbarLayout) serverErrorSnackbar.getView();
                View serverErrorView = LayoutInflater.from(activity).inflate(R.layout.server_error_layout, null);
                // Zero padding drops the default inset around the custom view, and index 0 puts it
                // ahead of the snackbar's built-in children.
                serverErrorSnackbarLayout.setPadding(0, 0, 0, 0);
                serverErrorSnackbarLayout.addView(serverErrorView, 0);
                serverErrorSnackbar.show();
                return;
            // This branch is identical to case 1 except that it inflates the network disconnect
            // layout.
            default:
                activity.loadingBar.setVisibility(View.GONE);
                activity.saveButton.setVisibility(View.VISIBLE);
                activity.emailNotifyCheckBox.setEnabled(true);
                activity.phoneNotifyCheckBox.setEnabled(true);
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
