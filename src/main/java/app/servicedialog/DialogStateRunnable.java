package app.servicedialog;

import android.view.View;

import app.ui2.DialogFactory;

import com.solrovio.turkiye.gui.services.JetServiceActivity;

/**
 * Shows a blocking dialog while ServiceLoadRunnable mode 1 reloads districts. Mode 0 opens the
 * dialog, and modes 1 to 3 close it on success, on error, or when there is no network.
 */
public final class DialogStateRunnable implements Runnable {
    public final int mode;
    public final ServiceLoadRunnable loader;

    public DialogStateRunnable(ServiceLoadRunnable serviceLoadRunnable, int mode) {
        this.mode = mode;
        this.loader = serviceLoadRunnable;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        ServiceLoadRunnable loader = this.loader;
        switch (mode) {
            case 0:
                // activity2 and activity are the same object, so show() acts on the dialog created
                // just above.
                JetServiceActivity activity2 = loader.activity;
                DialogFactory.getInstance().getClass();

                JetServiceActivity activity = loader.activity;
                activity2.backPressedDispatcher = DialogFactory.createLoadingDialog(activity, "Lütfen bekleyiniz...");
                activity.backPressedDispatcher.show();

                loader.activity.bodyLayout.setVisibility(View.VISIBLE);
                loader.activity.errorLayout.setVisibility(View.GONE);
                loader.activity.disconnectLayout.setVisibility(View.GONE);
                return;
            case 1:
                // On success the dialog goes and the district the loader picked is shown.
                loader.activity.backPressedDispatcher.dismiss();
                loader.activity.countyText.setText(loader.activity.selectedCounty.name);
                return;
            case 2:
                loader.activity.backPressedDispatcher.dismiss();

                activity = loader.activity;
                activity.bodyLayout.setVisibility(View.GONE);
                activity.errorLayout.setVisibility(View.VISIBLE);
                return;
            default:
                loader.activity.backPressedDispatcher.dismiss();

                activity = loader.activity;
                activity.bodyLayout.setVisibility(View.GONE);
                activity.disconnectLayout.setVisibility(View.VISIBLE);
        }
    }
}
