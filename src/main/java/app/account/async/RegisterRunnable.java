/*
 * Reports a failed registration attempt on the register screen. Both branches first dismiss the
 * dialog held in the task's seventh field. Action 0 then shows a connection error on the root
 * layout, and any other value shows a connection error dialog.
 */
package app.account.async;

import androidx.fragment.app.AccountFormTask;

import com.solrovio.turkiye.gui.account.RegisterActivity;

import app.ui.nav.AppHelper;
import app.ui.DialogFactory;
import androidx.appcompat.app.AlertDialog;

public final class RegisterRunnable implements Runnable {
    public final int action;
    public final AccountFormTask task;

    public RegisterRunnable(AccountFormTask task, int action) {
        this.action = action;
        this.task = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            // The seventh field must hold an AlertDialog; otherwise the cast throws before any UI
            // change.
            case 0:
                ((AlertDialog) this.task.seventh).dismiss();
                RegisterActivity registerActivity = (RegisterActivity) this.task.target;
                AppHelper.showConnectionError(registerActivity, registerActivity.rootLayout);
                return;
            default:
                ((AlertDialog) this.task.seventh).dismiss();
                DialogFactory.showConnectionErrorDialog((RegisterActivity) this.task.target);
                return;
        }
    }
}
