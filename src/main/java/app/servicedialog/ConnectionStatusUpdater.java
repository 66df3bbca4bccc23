/*
 * Switches the service screen between its loading, form, error and offline states during the first
 * load run by ServiceLoadTask mode 0, and always runs on the UI thread. That task posts mode 0
 * before its network calls. Afterwards it posts mode 1, mode 2 or mode 3, and the updater reads
 * the activity fields the task has just filled.
 */
package app.servicedialog;

import android.view.View;

import app.listeners.DispatchTask;
import com.solrovio.turkiye.gui.services.TurboServiceActivity;

public final class ConnectionStatusUpdater implements Runnable {
    public final int mode;
    public final ServiceLoadTask task;

    public ConnectionStatusUpdater(ServiceLoadTask task, int mode) {
        this.mode = mode;
        this.task = task;
    }

    @Override
    public final void run() {
        TurboServiceActivity activity = this.task.activity;
        // Mode 1 does not hide the error or offline layouts itself; it relies on mode 0 having
        // hidden them earlier in the same load.
        switch (this.mode) {
            case 0:
                activity.loadingLayout.setVisibility(View.VISIBLE);
                activity.bodyLayout.setVisibility(View.GONE);
                activity.errorLayout.setVisibility(View.GONE);
                activity.disconnectLayout.setVisibility(View.GONE);
                activity.sendButton.setVisibility(View.GONE);
                return;
            case 1:
                activity.loadingLayout.setVisibility(View.GONE);
                activity.bodyLayout.setVisibility(View.VISIBLE);
                activity.sendButton.setVisibility(View.VISIBLE);
                // Views are only touched on the UI thread, so the loader's picks are shown here.
                activity.provinceText.setText(activity.selectedProvince.name);
                activity.countyText.setText(activity.selectedCounty.name);
                return;
            case 2:
                activity.loadingLayout.setVisibility(View.GONE);
                activity.errorLayout.setVisibility(View.VISIBLE);
                activity.errorCodeText.setText("Hata Kodu : 0x060");
                // The retry button is bound to this updater wrapped in DispatchTask with code 13;
                // the offline view below uses code 14 instead.
                activity.errorTryAgainButton.setOnClickListener(new DispatchTask(this, 13));
                return;
            default:
                // Any mode other than 0, 1 or 2 lands here; ServiceLoadTask passes 3 when no
                // network is reported.
                activity.loadingLayout.setVisibility(View.GONE);
                activity.disconnectLayout.setVisibility(View.VISIBLE);
                activity.disconnectTryAgainButton.setOnClickListener(new DispatchTask(this, 14));
                return;
        }
    }
}
