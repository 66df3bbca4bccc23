package app.servicedialog;

import android.view.View;

import app.ui2.DialogFactory;
import com.solrovio.turkiye.gui.services.TurboServiceActivity;

/**
 * UI-thread states of the district reload. Unlike ConnectionStatusUpdater, it keeps the form
 * visible behind a dialog. Mode 0 opens the dialog, mode 1 closes it, mode 2 shows the error
 * layout, and any other value the disconnect layout.
 */
public final class LoadingDialogUpdater implements Runnable {
    public final int mode;
    public final ServiceLoadTask task;

    public LoadingDialogUpdater(ServiceLoadTask task, int mode) {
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
                // Stored on the activity because the later modes, posted after this one, dismiss
                // it.
                turboServiceActivity.loadingDialog = DialogFactory.createLoadingDialog(turboServiceActivity2, "Lütfen bekleyiniz...");
                turboServiceActivity2.loadingDialog.show();
                turboServiceActivity2.bodyLayout.setVisibility(View.VISIBLE);
                turboServiceActivity2.errorLayout.setVisibility(View.GONE);
                turboServiceActivity2.disconnectLayout.setVisibility(View.GONE);
                return;
            case 1:
                // On success the dialog closes and the district the loader picked is shown.
                this.task.activity.loadingDialog.dismiss();
                this.task.activity.countyText.setText(this.task.activity.countyAdapter.name);
                return;
            case 2:
                ServiceLoadTask serviceLoadTask2 = this.task;
                serviceLoadTask2.activity.loadingDialog.dismiss();
                TurboServiceActivity turboServiceActivity3 = serviceLoadTask2.activity;
                turboServiceActivity3.bodyLayout.setVisibility(View.GONE);
                turboServiceActivity3.errorLayout.setVisibility(View.VISIBLE);
                turboServiceActivity3.errorTryAgainButton.setOnClickListener(view -> turboServiceActivity3.loadData());
                return;
            default:
                ServiceLoadTask serviceLoadTask3 = this.task;
                serviceLoadTask3.activity.loadingDialog.dismiss();
                TurboServiceActivity turboServiceActivity4 = serviceLoadTask3.activity;
                turboServiceActivity4.bodyLayout.setVisibility(View.GONE);
                turboServiceActivity4.disconnectLayout.setVisibility(View.VISIBLE);
                turboServiceActivity4.disconnectTryAgainButton.setOnClickListener(view -> turboServiceActivity4.loadData());
                return;
        }
    }
}
