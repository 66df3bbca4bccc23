package app.servicedialog;

import android.view.View;

import app.listeners.DispatchTask;
import app.ui2.DialogFactory;
import com.solrovio.turkiye.gui.services.TurboServiceActivity;

/**
 * Runs on the UI thread to show the states of the send-request flow. Mode 0 opens the blocking
 * dialog and shows the form. Mode 1 shows the error layout. Any other value shows the disconnect
 * layout.
 */
public final class ServiceUiUpdater implements Runnable {
    public final int mode;
    public final ServiceLoadTask task;

    public ServiceUiUpdater(ServiceLoadTask task, int mode) {
        this.mode = mode;
        this.task = task;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ServiceLoadTask serviceLoadTask = this.task;
                TurboServiceActivity turboServiceActivity = serviceLoadTask.activity;
                DialogFactory.getInstance().getClass();
                TurboServiceActivity turboServiceActivity2 = serviceLoadTask.activity;
                // The dialog is kept on the activity because modes 1 and 2 dismiss it. They are
                // posted after this one on the same thread, so they run after it.
                turboServiceActivity.loadingDialog = DialogFactory.createLoadingDialog(turboServiceActivity2, "Kayıt oluşturuluyor.\nLütfen bekleyiniz...");
                turboServiceActivity2.loadingDialog.show();
                turboServiceActivity2.errorLayout.setVisibility(View.GONE);
                turboServiceActivity2.disconnectLayout.setVisibility(View.GONE);
                turboServiceActivity2.bodyLayout.setVisibility(View.VISIBLE);
                return;
            case 1:
                ServiceLoadTask serviceLoadTask2 = this.task;
                // Relies on the dialog that mode 0 stored on the activity.
                serviceLoadTask2.activity.loadingDialog.dismiss();
                TurboServiceActivity turboServiceActivity3 = serviceLoadTask2.activity;
                turboServiceActivity3.toolbar.setElevation(0.0f);
                turboServiceActivity3.bodyLayout.setVisibility(View.GONE);
                turboServiceActivity3.errorLayout.setVisibility(View.VISIBLE);
                turboServiceActivity3.errorCodeText.setText("Hata Kodu : 0x061");
                turboServiceActivity3.errorTryAgainButton.setOnClickListener(new DispatchTask(this, 11));
                return;
            default:
                ServiceLoadTask serviceLoadTask3 = this.task;
                serviceLoadTask3.activity.loadingDialog.dismiss();
                TurboServiceActivity turboServiceActivity4 = serviceLoadTask3.activity;
                turboServiceActivity4.toolbar.setElevation(0.0f);
                turboServiceActivity4.bodyLayout.setVisibility(View.GONE);
                turboServiceActivity4.disconnectLayout.setVisibility(View.VISIBLE);
                turboServiceActivity4.disconnectTryAgainButton.setOnClickListener(new DispatchTask(this, 12));
                return;
        }
    }
}
