package app.account.async;

import android.widget.RelativeLayout;

import androidx.fragment.app.f1_2;

import com.solrovio.turkiye.gui.account.LoginActivity;

import app.ui.nav.AppHelper;
import app.ui2.DialogFactory;

/**
 * Action 0 opens a loading dialog. Action 1 shows an inline connection error and may sign out of
 * Google. Any other action shows an error dialog.
 */
public final class LoginRunnable implements Runnable {
    public final int action;
    public final f1_2 task;

    public LoginRunnable(f1_2 task, int action) {
        this.action = action;
        this.task = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        f1_2 task = this.task;
        switch (i) {
            case 0:
                LoginActivity loginActivity = (LoginActivity) task.i;
                DialogFactory dialogFactory = DialogFactory.getInstance();
                LoginActivity loginActivity2 = (LoginActivity) task.i;
                dialogFactory.getClass();
                // The dialog is stored on the activity so the error actions can dismiss it. Those
                // actions assume action 0 has already run.
                loginActivity.dialog = DialogFactory.createLoadingDialog(loginActivity2, "Giriş Yapılıyor...");
                ((LoginActivity) task.i).dialog.show();
                return;
            case 1:
                ((LoginActivity) task.i).dialog.dismiss();
                AppHelper appHelper = AppHelper.getInstance();
                LoginActivity loginActivity3 = (LoginActivity) task.i;
                RelativeLayout relativeLayout = loginActivity3.rootLayout;
                appHelper.getClass();
                AppHelper.showConnectionError(loginActivity3, relativeLayout);
                // Only logins typed Google are signed out of the Google client. The constant-first
                // equals tolerates a null type.
                if ("Google".equals(task.f)) {
                    ((LoginActivity) task.i).googleSignInClient.signOut();
                    return;
                }
                return;
            default:
                ((LoginActivity) task.i).dialog.dismiss();
                DialogFactory dialogFactory2 = DialogFactory.getInstance();
                LoginActivity loginActivity4 = (LoginActivity) task.i;
                dialogFactory2.getClass();
                DialogFactory.showConnectionErrorDialog(loginActivity4);
                return;
        }
    }
}
