package app.account.async;

import android.widget.RelativeLayout;

import androidx.fragment.app.AccountFormTask;

import com.solrovio.turkiye.gui.account.LoginActivity;

import app.ui.nav.AppHelper;
import app.ui.DialogFactory;

/**
 * Action 0 opens a loading dialog. Action 1 shows an inline connection error and may sign out of
 * Google. Any other action shows an error dialog.
 */
public final class LoginRunnable implements Runnable {
    public final int action;
    public final AccountFormTask fragment;

    public LoginRunnable(AccountFormTask task, int i) {
        this.action = i;
        this.fragment = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        AccountFormTask task = this.fragment;
        switch (i) {
            case 0:
                LoginActivity loginActivity = (LoginActivity) task.target;
                DialogFactory dialogFactory = DialogFactory.getInstance();
                LoginActivity loginActivity2 = (LoginActivity) task.target;
                dialogFactory.getClass();
                // The dialog is stored on the activity so the error actions can dismiss it. Those
                // actions assume action 0 has already run.
                loginActivity.dialog = DialogFactory.createLoadingDialog(loginActivity2, "Giriş Yapılıyor...");
                ((LoginActivity) task.target).dialog.show();
                return;
            case 1:
                ((LoginActivity) task.target).dialog.dismiss();
                AppHelper appHelper = AppHelper.getInstance();
                LoginActivity loginActivity3 = (LoginActivity) task.target;
                RelativeLayout relativeLayout = loginActivity3.rootLayout;
                appHelper.getClass();
                AppHelper.showConnectionError(loginActivity3, relativeLayout);
                // Only logins typed Google are signed out of the Google client. The constant-first
                // equals tolerates a null type.
                if ("Google".equals(task.fifth)) {
                    ((LoginActivity) task.target).googleSignInClient.signOut();
                    return;
                }
                return;
            default:
                ((LoginActivity) task.target).dialog.dismiss();
                DialogFactory dialogFactory2 = DialogFactory.getInstance();
                LoginActivity loginActivity4 = (LoginActivity) task.target;
                dialogFactory2.getClass();
                DialogFactory.showConnectionErrorDialog(loginActivity4);
                return;
        }
    }
}
