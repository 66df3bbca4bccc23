package app.servicedialog;

import android.view.View;

import app.listeners.DispatchTask;
import com.solrovio.turkiye.gui.services.TurboServiceActivity;

/**
 * UI-thread states of the initial screen load. Mode 0 shows only the loading layout, mode 1 the
 * form and send button, mode 2 the error layout, and any other value the disconnect layout.
 */
public final class ConnectionStatusUpdater implements Runnable {
    public final int mode;
    public final ServiceLoadTask task;

    public ConnectionStatusUpdater(ServiceLoadTask task, int mode) {
        this.mode = mode;
        this.task = task;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.task.activity.loadingLayout.setVisibility(View.VISIBLE);
                TurboServiceActivity turboServiceActivity = this.task.activity;
                turboServiceActivity.bodyLayout.setVisibility(View.GONE);
                turboServiceActivity.errorLayout.setVisibility(View.GONE);
                turboServiceActivity.disconnectLayout.setVisibility(View.GONE);
                // The send button stays hidden until mode 1, so nothing can be sent before the
                // lists are loaded.
                turboServiceActivity.sendButton.setVisibility(View.GONE);
                return;
            case 1:
                this.task.activity.loadingLayout.setVisibility(View.GONE);
                this.task.activity.bodyLayout.setVisibility(View.VISIBLE);
                this.task.activity.sendButton.setVisibility(View.VISIBLE);
                // Views are only touched on the UI thread, so the loader's picks are shown here.
                this.task.activity.provinceText.setText(this.task.activity.provinceAdapter.name);
                this.task.activity.countyText.setText(this.task.activity.countyAdapter.name);
                return;
            case 2:
                // Modes 2 and 3 leave the form hidden because mode 0 already hid it.
                this.task.activity.loadingLayout.setVisibility(View.GONE);
                TurboServiceActivity turboServiceActivity2 = this.task.activity;
                turboServiceActivity2.errorLayout.setVisibility(View.VISIBLE);
                turboServiceActivity2.errorCodeText.setText("Hata Kodu : 0x060");
                turboServiceActivity2.errorTryAgainButton.setOnClickListener(new DispatchTask(this, 13));
                return;
            default:
                this.task.activity.loadingLayout.setVisibility(View.GONE);
                TurboServiceActivity turboServiceActivity3 = this.task.activity;
                turboServiceActivity3.disconnectLayout.setVisibility(View.VISIBLE);
                turboServiceActivity3.disconnectTryAgainButton.setOnClickListener(new DispatchTask(this, 14));
                return;
        }
    }
}
