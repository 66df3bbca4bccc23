/*
 * Updates the login screen for one stage of an AccountFormTask, taking the activity from the
 * task's target. Action 0 creates a loading dialog, stores it on the activity and shows it. Action
 * 1 dismisses it, shows a connection error on the root layout and signs out of Google for Google
 * logins. Any other value dismisses the dialog and shows a connection error dialog.
 */
package app.account.async;

import androidx.fragment.app.AccountFormTask;

import com.solrovio.turkiye.gui.account.LoginActivity;

import app.ui.nav.AppHelper;
import app.ui.DialogFactory;

public final class LoginRunnable implements Runnable {
    public final int action;
    public final AccountFormTask task;

    public LoginRunnable(AccountFormTask task, int action) {
        this.action = action;
        this.task = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LoginActivity activity = (LoginActivity) this.task.target;
        switch (this.action) {
            case 0:
                activity.dialog = DialogFactory.createLoadingDialog(activity, "Giriş Yapılıyor...");
                activity.dialog.show();
                return;
            case 1:
                // This requires an earlier action-0 run to have set activity.dialog.
                activity.dialog.dismiss();
                AppHelper.showConnectionError(activity, activity.rootLayout);
                // Calling equals on the literal means a null fifth field just skips the sign-out.
                if ("Google".equals(this.task.fifth)) {
                    activity.googleSignInClient.signOut();
                    return;
                }
                return;
            default:
                activity.dialog.dismiss();
                DialogFactory.showConnectionErrorDialog(activity);
                return;
        }
    }
}
