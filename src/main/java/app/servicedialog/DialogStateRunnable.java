/*
 * UI-thread steps for the district reload that ServiceLoadRunnable mode 1 runs after a city is
 * picked. Mode 0 opens a loading dialog before the request, and modes 1, 2 and 3 close it and then
 * show the result, the error layout or the disconnect layout. The dialog is stored on the
 * activity, so mode 0 must run before the others on the same activity.
 */
package app.servicedialog;

import android.view.View;

import app.ui.DialogFactory;

import com.solrovio.turkiye.gui.services.JetServiceActivity;

public final class DialogStateRunnable implements Runnable {
    public final int mode;
    public final ServiceLoadRunnable loader;

    public DialogStateRunnable(ServiceLoadRunnable loader, int mode) {
        this.mode = mode;
        this.loader = loader;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                JetServiceActivity activity = loader.activity;
                activity.loadingDialog = DialogFactory.createLoadingDialog(activity, "Lütfen bekleyiniz...");
                activity.loadingDialog.show();

                // The form stays visible under the dialog, and any error or disconnect layout left
                // from before is hidden.
                loader.activity.bodyLayout.setVisibility(View.VISIBLE);
                loader.activity.errorLayout.setVisibility(View.GONE);
                loader.activity.disconnectLayout.setVisibility(View.GONE);
                return;
            case 1:
                // On success the dialog goes and the district the loader picked is shown.
                loader.activity.loadingDialog.dismiss();
                loader.activity.countyText.setText(loader.activity.selectedCounty.name);
                return;
            case 2:
                loader.activity.loadingDialog.dismiss();

                // After an error the form stays hidden until a later mode 0 makes it visible
                // again.
                activity = loader.activity;
                activity.bodyLayout.setVisibility(View.GONE);
                activity.errorLayout.setVisibility(View.VISIBLE);
                return;
            default:
                loader.activity.loadingDialog.dismiss();

                activity = loader.activity;
                activity.bodyLayout.setVisibility(View.GONE);
                activity.disconnectLayout.setVisibility(View.VISIBLE);
        }
    }
}
