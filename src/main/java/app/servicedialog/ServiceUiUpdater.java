/*
 * Handles the UI-thread side of the form submission run by ServiceLoadTask's default mode. Mode 0
 * creates and shows the progress dialog and stores it in the activity. Mode 1 shows the error
 * view, and any other mode shows the offline view. Modes 1 and the default both dismiss the stored
 * dialog, so mode 0 must have run first. Success is not handled here but by the runnable the task
 * posts with the response.
 */
package app.servicedialog;

import android.view.View;

import app.listeners.DispatchTask;
import app.ui.DialogFactory;
import com.solrovio.turkiye.gui.services.TurboServiceActivity;

public final class ServiceUiUpdater implements Runnable {
    public final int mode;
    public final ServiceLoadTask task;

    public ServiceUiUpdater(ServiceLoadTask task, int mode) {
        this.mode = mode;
        this.task = task;
    }

    @Override
    public final void run() {
        TurboServiceActivity activity = this.task.activity;
        switch (this.mode) {
            case 0:
                activity.loadingDialog = DialogFactory.createLoadingDialog(activity, "Kayıt oluşturuluyor.\nLütfen bekleyiniz...");
                activity.loadingDialog.show();
                activity.errorLayout.setVisibility(View.GONE);
                activity.disconnectLayout.setVisibility(View.GONE);
                activity.bodyLayout.setVisibility(View.VISIBLE);
                return;
            case 1:
                activity.loadingDialog.dismiss();
                // On failure the toolbar is flattened and the form body is hidden, so only the
                // error panel remains.
                activity.toolbar.setElevation(0.0f);
                activity.bodyLayout.setVisibility(View.GONE);
                activity.errorLayout.setVisibility(View.VISIBLE);
                activity.errorCodeText.setText("Hata Kodu : 0x061");
                // Retry is bound to this updater wrapped in DispatchTask with code 11; the offline
                // view uses code 12.
                activity.errorTryAgainButton.setOnClickListener(new DispatchTask(this, 11));
                return;
            default:
                activity.loadingDialog.dismiss();
                activity.toolbar.setElevation(0.0f);
                activity.bodyLayout.setVisibility(View.GONE);
                activity.disconnectLayout.setVisibility(View.VISIBLE);
                activity.disconnectTryAgainButton.setOnClickListener(new DispatchTask(this, 12));
                return;
        }
    }
}
