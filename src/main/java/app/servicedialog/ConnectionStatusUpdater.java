package app.servicedialog;

import app.listeners.DispatchTask;
import com.solrovio.turkiye.gui.services.TurboServiceActivity;

/**
 * UI-thread states of the initial screen load. Mode 0 shows only the loading layout, mode 1 the
 * form and send button, mode 2 the error layout, and any other value the disconnect layout.
 */
public final class ConnectionStatusUpdater implements Runnable {
    public final int mode;
    public final ServiceLoadTask task;

    public ConnectionStatusUpdater(ServiceLoadTask serviceLoadTask, int i) {
        this.mode = i;
        this.task = serviceLoadTask;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.task.activity.loadingLayout.setVisibility(0);
                TurboServiceActivity turboServiceActivity = this.task.activity;
                turboServiceActivity.bodyLayout.setVisibility(8);
                turboServiceActivity.errorLayout.setVisibility(8);
                turboServiceActivity.disconnectLayout.setVisibility(8);
                // The send button stays hidden until mode 1, so nothing can be sent before the
                // lists are loaded.
                turboServiceActivity.sendButton.setVisibility(8);
                return;
            case 1:
                this.task.activity.loadingLayout.setVisibility(8);
                this.task.activity.bodyLayout.setVisibility(0);
                this.task.activity.sendButton.setVisibility(0);
                // Views are only touched on the UI thread, so the loader's picks are shown here.
                this.task.activity.provinceText.setText(this.task.activity.selectedProvince.name);
                this.task.activity.countyText.setText(this.task.activity.selectedCounty.name);
                return;
            case 2:
                // Modes 2 and 3 leave the form hidden because mode 0 already hid it.
                this.task.activity.loadingLayout.setVisibility(8);
                TurboServiceActivity turboServiceActivity2 = this.task.activity;
                turboServiceActivity2.errorLayout.setVisibility(0);
                turboServiceActivity2.errorCodeText.setText("Hata Kodu : 0x060");
                turboServiceActivity2.errorTryAgainButton.setOnClickListener(new DispatchTask(this, 13));
                return;
            default:
                this.task.activity.loadingLayout.setVisibility(8);
                TurboServiceActivity turboServiceActivity3 = this.task.activity;
                turboServiceActivity3.disconnectLayout.setVisibility(0);
                turboServiceActivity3.disconnectTryAgainButton.setOnClickListener(new DispatchTask(this, 14));
                return;
        }
    }
}
