/*
 * Closes the registration task's loading dialog on the UI thread, then shows a connection error
 * chosen by mode.
 */
package app.account.async;

import app.ui.DialogFactory;
import app.ui.nav.AppHelper;

public final class RegisterContinueCallback implements Runnable {

    public final RegisterContinueTask task;
    public final int mode;

    public RegisterContinueCallback(RegisterContinueTask task, int mode) {
        this.mode = mode;
        this.task = task;
    }

    @Override
    public void run() {
        // Mode 0 comes from a thrown request and uses AppHelper's error on the root layout; any
        // other mode, such as 1 when offline, shows a DialogFactory dialog.
        switch (mode) {
            default:
                task.dialog.dismiss();
                DialogFactory df = DialogFactory.getInstance();
                df.showConnectionErrorDialog(task.activity);
                break;

            case 0:
                task.dialog.dismiss();
                AppHelper hp = AppHelper.getInstance();
                hp.showConnectionError(task.activity, task.activity.rootLayout);
                break;
        }
    }
}
