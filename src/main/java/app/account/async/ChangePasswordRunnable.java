/*
 * Moves the change password screen into a loading, server error or network loss state, taking the
 * activity from the owning RequestRunnable's target field. The loading state hides the save
 * button, disables all three password inputs and shows the progress bar. The failure branches hide
 * the bar, restore the button, and re-enable inputs through ChangePasswordActivity.enableInputs.
 * They then show a long snackbar built from an inflated layout. Because it changes views, run must
 * be executed on the main thread.
 */
package app.account.async;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.RequestRunnable;

import com.solrovio.turkiye.R;
import com.solrovio.turkiye.gui.account.ChangePasswordActivity;
import com.google.android.material.snackbar.Snackbar;


/**
 * Action picks the UI state: 0 loading, 1 server error, any other value network loss.
 */
public final class ChangePasswordRunnable implements Runnable {
    public final int action;
    /**
     * The activity comes from this runnable's target field, not from a host field.
     */
    public final RequestRunnable owner;

    public ChangePasswordRunnable(RequestRunnable task, int action) {
        this.action = action;
        this.owner = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The cast throws ClassCastException if the target is not a ChangePasswordActivity.
        ChangePasswordActivity activity = (ChangePasswordActivity) this.owner.target;
        switch (this.action) {
            case 0:
                activity.saveButton.setVisibility(View.GONE);
                // The failure branches re-enable through enableInputs rather than field by field,
                // so the inputs locked here must match the ones that helper unlocks.
                activity.currentPasswordInput.setEnabled(false);
                activity.newPasswordInput.setEnabled(false);
                activity.confirmPasswordInput.setEnabled(false);
                activity.loadingBar.setVisibility(View.VISIBLE);
                return;
            case 1:
                activity.loadingBar.setVisibility(View.GONE);
                activity.saveButton.setVisibility(View.VISIBLE);
                ChangePasswordActivity.enableInputs(activity);
                // The empty string is intentional, because the inflated server error layout
                // supplies the visible message.
                Snackbar serverErrorSnackbar = Snackbar.make(activity.rootLayout, "", Snackbar.LENGTH_LONG);
                Snackbar.SnackbarLayout serverErrorSnackbarLayout = (Snackbar.SnackbarLayout) serverErrorSnackbar.getView();
                View serverErrorView = LayoutInflater.from(activity).inflate(R.layout.server_error_layout, null);
                // Clearing the padding removes the default inset, and index 0 places the custom
                // view before the snackbar's own children.
                serverErrorSnackbarLayout.setPadding(0, 0, 0, 0);
                serverErrorSnackbarLayout.addView(serverErrorView, 0);
                serverErrorSnackbar.show();
                return;
            // This covers every action other than 0 and 1, for example 2 or -1, and differs from
            // case 1 only in the inflated layout.
            default:
                activity.loadingBar.setVisibility(View.GONE);
                activity.saveButton.setVisibility(View.VISIBLE);
                ChangePasswordActivity.enableInputs(activity);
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
