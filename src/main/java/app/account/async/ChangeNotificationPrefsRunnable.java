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
    public final int action;
    public final ChangeRequestTask owner;

    public ChangeNotificationPrefsRunnable(ChangeRequestTask task, int action) {
        this.action = action;
        this.owner = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        ChangeRequestTask task = this.owner;
        switch (action) {
            case 0:
                ChangeNotificationPrefsActivity changeNotificationPrefsActivity = (ChangeNotificationPrefsActivity) task.host;
                // Hides save and disables both checkboxes, so toggling while the request runs
                // cannot re-enable save.
                changeNotificationPrefsActivity.saveButton.setVisibility(View.GONE);
                final ChangeNotificationPrefsActivity changeNotificationPrefsActivity2 = (ChangeNotificationPrefsActivity) task.host;
                changeNotificationPrefsActivity2.emailNotifyCheckBox.setEnabled(false);
                changeNotificationPrefsActivity2.phoneNotifyCheckBox.setEnabled(false);
                changeNotificationPrefsActivity2.loadingBar.setVisibility(View.VISIBLE);
                return;
            case 1:
                ((ChangeNotificationPrefsActivity) task.host).loadingBar.setVisibility(View.GONE);
                final ChangeNotificationPrefsActivity changeNotificationPrefsActivity3 = (ChangeNotificationPrefsActivity) task.host;
                changeNotificationPrefsActivity3.saveButton.setVisibility(View.VISIBLE);
                changeNotificationPrefsActivity3.emailNotifyCheckBox.setEnabled(true);
                changeNotificationPrefsActivity3.phoneNotifyCheckBox.setEnabled(true);
                // The text is left empty and the padding zeroed, so only the inflated error layout
                // shows. Index 0 places it beneath the default snackbar views.
                Snackbar make = Snackbar.make(changeNotificationPrefsActivity3.rootLayout, "", Snackbar.LENGTH_LONG);
                Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) make.getView();
                View inflate = LayoutInflater.from(changeNotificationPrefsActivity3).inflate(R.layout.server_error_layout, null);
                snackbarLayout.setPadding(0, 0, 0, 0);
                snackbarLayout.addView(inflate, 0);
                make.show();
                return;
            // Every action except 0 and 1 ends here and shows the network disconnect layout.
            default:
                ((ChangeNotificationPrefsActivity) task.host).loadingBar.setVisibility(View.GONE);
                final ChangeNotificationPrefsActivity changeNotificationPrefsActivity4 = (ChangeNotificationPrefsActivity) task.host;
                changeNotificationPrefsActivity4.saveButton.setVisibility(View.VISIBLE);
                changeNotificationPrefsActivity4.emailNotifyCheckBox.setEnabled(true);
                changeNotificationPrefsActivity4.phoneNotifyCheckBox.setEnabled(true);
                Snackbar make2 = Snackbar.make(changeNotificationPrefsActivity4.rootLayout, "", Snackbar.LENGTH_LONG);
                Snackbar.SnackbarLayout snackbarLayout2 = (Snackbar.SnackbarLayout) make2.getView();
                View inflate2 = LayoutInflater.from(changeNotificationPrefsActivity4).inflate(R.layout.network_disconnect_layout, null);
                snackbarLayout2.setPadding(0, 0, 0, 0);
                snackbarLayout2.addView(inflate2, 0);
                make2.show();
                return;
        }
    }
}
