package app.account.async;

import android.widget.RelativeLayout;

import androidx.fragment.app.f1_2;

import com.solrovio.turkiye.gui.account.RegisterActivity;

import app.ui.nav.AppHelper;
import app.ui2.DialogFactory;
import androidx.appcompat.app.AlertDialog;

/**
 * Both actions first dismiss the task's dialog and then report failure: action 0 inline on the
 * root layout, any other action as a dialog.
 */
public final class RegisterRunnable implements Runnable {
    public final int action;
    public final f1_2 task;

    public RegisterRunnable(f1_2 task, int action) {
        this.action = action;
        this.task = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        f1_2 task = this.task;
        switch (i) {
            case 0:
                ((AlertDialog) task.h).dismiss();
                AppHelper appHelper = AppHelper.getInstance();
                RegisterActivity registerActivity = (RegisterActivity) task.i;
                RelativeLayout relativeLayout = registerActivity.rootLayout;
                appHelper.getClass();
                AppHelper.showConnectionError(registerActivity, relativeLayout);
                return;
            default:
                ((AlertDialog) task.h).dismiss();
                DialogFactory dialogFactory = DialogFactory.getInstance();
                RegisterActivity registerActivity2 = (RegisterActivity) task.i;
                dialogFactory.getClass();
                DialogFactory.showConnectionErrorDialog(registerActivity2);
                return;
        }
    }
}
