/*
 * UI-thread steps around the form submit in ServiceLoadRunnable's default mode. Mode 0 shows a
 * saving dialog over the form, mode 1 shows the error layout with a fixed error code, and any
 * other mode shows the disconnect layout. Modes 1 and 2 both hide the form, flatten the toolbar
 * and give a retry button a DispatchTask.
 */
package app.servicedialog;

import android.view.View;

import app.listeners.DispatchTask;
import app.ui.DialogFactory;

import com.solrovio.turkiye.gui.services.JetServiceActivity;

public final class ServiceStateRunnable implements Runnable {
    public final int mode;
    public final ServiceLoadRunnable loader;

    public ServiceStateRunnable(ServiceLoadRunnable loader, int mode) {
        this.mode = mode;
        this.loader = loader;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                JetServiceActivity activity = loader.activity;
                // The loading dialog is kept on the activity. The other modes dismiss it, so mode 0
                // must have run first on the same activity.
                activity.loadingDialog = DialogFactory.createLoadingDialog(loader.activity, "Kayıt oluşturuluyor.\nLütfen bekleyiniz...");
                loader.activity.loadingDialog.show();
                // Any error or disconnect view left from before is cleared, so a retry starts from
                // the form.
                loader.activity.errorLayout.setVisibility(View.GONE);
                loader.activity.disconnectLayout.setVisibility(View.GONE);
                loader.activity.bodyLayout.setVisibility(View.VISIBLE);
                return;
            case 1:
                loader.activity.loadingDialog.dismiss();

                activity = loader.activity;
                activity.toolbar.setElevation(0.0f);
                activity.bodyLayout.setVisibility(View.GONE);
                activity.errorLayout.setVisibility(View.VISIBLE);
                activity.errorCodeText.setText("Hata Kodu : 0x050");

                // The retry listener is set each time this state is shown and replaces any earlier
                // one. DispatchTask mode 9 pairs with the error view, and mode 10 with the
                // disconnect view.
                activity.errorTryAgainButton.setOnClickListener(new DispatchTask(this, 9));
                return;
            default:
                loader.activity.loadingDialog.dismiss();

                activity = loader.activity;
                activity.toolbar.setElevation(0.0f);
                activity.bodyLayout.setVisibility(View.GONE);
                activity.disconnectLayout.setVisibility(View.VISIBLE);

                activity.disconnectTryAgainButton.setOnClickListener(new DispatchTask(this, 10));
        }
    }
}
