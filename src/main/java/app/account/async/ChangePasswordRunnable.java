package app.account.async;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.j_2;

import com.solrovio.turkiye.R;
import com.solrovio.turkiye.gui.account.ChangePasswordActivity;
import com.google.android.material.snackbar.Snackbar;


/**
 * Action picks the UI state: 0 loading, 1 server error, any other value network loss.
 */
public final class ChangePasswordRunnable implements Runnable {
    public final int action;
    public final j_2 owner;

    public ChangePasswordRunnable(j_2 task, int action) {
        this.action = action;
        this.owner = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        j_2 task = this.owner;
        switch (action) {
            // Hides save and disables all three password inputs while the request runs.
            case 0:
                ChangePasswordActivity changePasswordActivity = (ChangePasswordActivity) task.c;
                changePasswordActivity.saveButton.setVisibility(View.GONE);
                final ChangePasswordActivity changePasswordActivity2 = (ChangePasswordActivity) task.c;
                changePasswordActivity2.currentPasswordInput.setEnabled(false);
                changePasswordActivity2.newPasswordInput.setEnabled(false);
                changePasswordActivity2.confirmPasswordInput.setEnabled(false);
                changePasswordActivity2.loadingBar.setVisibility(View.VISIBLE);
                return;
            case 1:
                ((ChangePasswordActivity) task.c).loadingBar.setVisibility(View.GONE);
                final ChangePasswordActivity changePasswordActivity3 = (ChangePasswordActivity) task.c;
                changePasswordActivity3.saveButton.setVisibility(View.VISIBLE);
                // The inputs are re-enabled through the activity's own helper rather than one
                // field at a time.
                ChangePasswordActivity.enableInputs(changePasswordActivity3);
                // An empty-text snackbar with zero padding carries the inflated layout at index 0,
                // beneath its default views.
                Snackbar make = Snackbar.make(changePasswordActivity3.rootLayout, "", Snackbar.LENGTH_LONG);
                Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) make.getView();
                View inflate = LayoutInflater.from(changePasswordActivity3).inflate(R.layout.server_error_layout, null);
                snackbarLayout.setPadding(0, 0, 0, 0);
                snackbarLayout.addView(inflate, 0);
                make.show();
                return;
            // Any action other than 0 or 1 shows the network disconnect layout.
            default:
                ((ChangePasswordActivity) task.c).loadingBar.setVisibility(View.GONE);
                final ChangePasswordActivity changePasswordActivity4 = (ChangePasswordActivity) task.c;
                changePasswordActivity4.saveButton.setVisibility(View.VISIBLE);
                ChangePasswordActivity.enableInputs(changePasswordActivity4);
                Snackbar make2 = Snackbar.make(changePasswordActivity4.rootLayout, "", Snackbar.LENGTH_LONG);
                Snackbar.SnackbarLayout snackbarLayout2 = (Snackbar.SnackbarLayout) make2.getView();
                View inflate2 = LayoutInflater.from(changePasswordActivity4).inflate(R.layout.network_disconnect_layout, null);
                snackbarLayout2.setPadding(0, 0, 0, 0);
                snackbarLayout2.addView(inflate2, 0);
                make2.show();
                return;
        }
    }
}
