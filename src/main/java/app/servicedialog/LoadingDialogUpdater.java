/*
 * UI-thread half of the district reload run by ServiceLoadTask mode 1, which posts mode 0 before
 * its network call and one of modes 1, 2 or 3 after it. Mode 0 creates the progress dialog and
 * keeps it in the activity's loadingDialog field. The other modes dismiss that same instance, so
 * they depend on mode 0 having run first for this reload.
 */
package app.servicedialog;

import android.view.View;

import app.ui.DialogFactory;
import com.solrovio.turkiye.gui.services.TurboServiceActivity;

public final class LoadingDialogUpdater implements Runnable {
    public final int mode;
    public final ServiceLoadTask task;

    public LoadingDialogUpdater(ServiceLoadTask task, int mode) {
        this.mode = mode;
        this.task = task;
    }

    @Override
    public final void run() {
        TurboServiceActivity activity = this.task.activity;
        switch (this.mode) {
            case 0:
                activity.loadingDialog = DialogFactory.createLoadingDialog(activity, "Lütfen bekleyiniz...");
                activity.loadingDialog.show();
                // The form stays visible under the dialog, and error or offline panels left from
                // an earlier attempt are hidden.
                activity.bodyLayout.setVisibility(View.VISIBLE);
                activity.errorLayout.setVisibility(View.GONE);
                activity.disconnectLayout.setVisibility(View.GONE);
                return;
            case 1:
                // On success the dialog closes and the district the loader picked is shown.
                activity.loadingDialog.dismiss();
                activity.countyText.setText(activity.selectedCounty.name);
                return;
            case 2:
                activity.loadingDialog.dismiss();
                activity.bodyLayout.setVisibility(View.GONE);
                activity.errorLayout.setVisibility(View.VISIBLE);
                // Both retry buttons call the activity's loadData rather than rerunning this
                // district reload.
                activity.errorTryAgainButton.setOnClickListener(view -> activity.loadData());
                return;
            default:
                activity.loadingDialog.dismiss();
                activity.bodyLayout.setVisibility(View.GONE);
                activity.disconnectLayout.setVisibility(View.VISIBLE);
                activity.disconnectTryAgainButton.setOnClickListener(view -> activity.loadData());
                return;
        }
    }
}
