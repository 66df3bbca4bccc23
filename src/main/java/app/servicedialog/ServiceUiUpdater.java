package app.servicedialog;

import app.listeners.DispatchTask;
import app.ui.DialogFactory;
import com.solrovio.turkiye.gui.services.TurboServiceActivity;

/**
 * Runs on the UI thread to show the states of the send-request flow. Mode 0 opens the blocking
 * dialog and shows the form. Mode 1 shows the error layout. Any other value shows the disconnect
 * layout.
 */
public final class ServiceUiUpdater implements Runnable {
    public final int mode;
    public final ServiceLoadTask task;

    public ServiceUiUpdater(ServiceLoadTask serviceLoadTask, int i) {
        this.mode = i;
        this.task = serviceLoadTask;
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
                turboServiceActivity.backPressedDispatcher = DialogFactory.createLoadingDialog(turboServiceActivity2, "Kayıt oluşturuluyor.\nLütfen bekleyiniz...");
                turboServiceActivity2.backPressedDispatcher.show();
                turboServiceActivity2.errorLayout.setVisibility(8);
                turboServiceActivity2.disconnectLayout.setVisibility(8);
                turboServiceActivity2.bodyLayout.setVisibility(0);
                return;
            case 1:
                ServiceLoadTask serviceLoadTask2 = this.task;
                // Relies on the dialog that mode 0 stored on the activity.
                serviceLoadTask2.activity.backPressedDispatcher.dismiss();
                TurboServiceActivity turboServiceActivity3 = serviceLoadTask2.activity;
                turboServiceActivity3.toolbar.setElevation(0.0f);
                turboServiceActivity3.bodyLayout.setVisibility(8);
                turboServiceActivity3.errorLayout.setVisibility(0);
                turboServiceActivity3.errorCodeText.setText("Hata Kodu : 0x061");
                turboServiceActivity3.errorTryAgainButton.setOnClickListener(new DispatchTask(this, 11));
                return;
            default:
                ServiceLoadTask serviceLoadTask3 = this.task;
                serviceLoadTask3.activity.backPressedDispatcher.dismiss();
                TurboServiceActivity turboServiceActivity4 = serviceLoadTask3.activity;
                turboServiceActivity4.toolbar.setElevation(0.0f);
                turboServiceActivity4.bodyLayout.setVisibility(8);
                turboServiceActivity4.disconnectLayout.setVisibility(0);
                turboServiceActivity4.disconnectTryAgainButton.setOnClickListener(new DispatchTask(this, 12));
                return;
        }
    }
}
