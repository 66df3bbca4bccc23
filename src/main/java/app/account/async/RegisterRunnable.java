package app.account.async;

import android.widget.RelativeLayout;

import androidx.fragment.app.AccountFormTask;

import com.solrovio.turkiye.gui.account.RegisterActivity;

import app.ui.nav.AppHelper;
import app.ui.DialogFactory;
import androidx.appcompat.app.AlertDialog;

/**
 * Both actions first dismiss the task's dialog and then report failure: action 0 inline on the
 * root layout, any other action as a dialog.
 */
public final class RegisterRunnable implements Runnable {
    public final int action;
    public final AccountFormTask fragment;

    public RegisterRunnable(AccountFormTask task, int i) {
        this.action = i;
        this.fragment = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        AccountFormTask task = this.fragment;
        switch (i) {
            case 0:
                ((AlertDialog) task.seventh).dismiss();
                AppHelper appHelper = AppHelper.getInstance();
                RegisterActivity registerActivity = (RegisterActivity) task.target;
                RelativeLayout relativeLayout = registerActivity.rootLayout;
                appHelper.getClass();
                AppHelper.showConnectionError(registerActivity, relativeLayout);
                return;
            default:
                ((AlertDialog) task.seventh).dismiss();
                DialogFactory dialogFactory = DialogFactory.getInstance();
                RegisterActivity registerActivity2 = (RegisterActivity) task.target;
                dialogFactory.getClass();
                DialogFactory.showConnectionErrorDialog(registerActivity2);
                return;
        }
    }
}
