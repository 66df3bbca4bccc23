package app.servicedialog;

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

    public LoadingDialogUpdater(ServiceLoadTask serviceLoadTask, int i) {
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
                // Stored on the activity because the later modes, posted after this one, dismiss
                // it.
                turboServiceActivity.backPressedDispatcher = DialogFactory.createLoadingDialog(turboServiceActivity2, "Lütfen bekleyiniz...");
                turboServiceActivity2.backPressedDispatcher.show();
                turboServiceActivity2.bodyLayout.setVisibility(0);
                turboServiceActivity2.errorLayout.setVisibility(8);
                turboServiceActivity2.disconnectLayout.setVisibility(8);
                return;
            case 1:
                // On success the dialog closes and the district the loader picked is shown.
                this.task.activity.backPressedDispatcher.dismiss();
                this.task.activity.countyText.setText(this.task.activity.selectedCounty.name);
                return;
            case 2:
                ServiceLoadTask serviceLoadTask2 = this.task;
                serviceLoadTask2.activity.backPressedDispatcher.dismiss();
                TurboServiceActivity turboServiceActivity3 = serviceLoadTask2.activity;
                turboServiceActivity3.bodyLayout.setVisibility(8);
                turboServiceActivity3.errorLayout.setVisibility(0);
                turboServiceActivity3.errorTryAgainButton.setOnClickListener(view -> turboServiceActivity3.loadData());
                return;
            default:
                ServiceLoadTask serviceLoadTask3 = this.task;
                serviceLoadTask3.activity.backPressedDispatcher.dismiss();
                TurboServiceActivity turboServiceActivity4 = serviceLoadTask3.activity;
                turboServiceActivity4.bodyLayout.setVisibility(8);
                turboServiceActivity4.disconnectLayout.setVisibility(0);
                turboServiceActivity4.disconnectTryAgainButton.setOnClickListener(view -> turboServiceActivity4.loadData());
                return;
        }
    }
}
