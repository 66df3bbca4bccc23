/*
 * UI-thread view states for the first data load in ServiceLoadRunnable mode 0. Mode 0 shows only
 * the loading layout, mode 1 shows the form with the send button, mode 2 shows the error layout
 * and any other mode shows the disconnect layout.
 */
package app.servicedialog;

import android.view.View;

public final class VisibilityRunnable implements Runnable {
    public final int mode;
    public final ServiceLoadRunnable loader;

    public VisibilityRunnable(ServiceLoadRunnable loader, int mode) {
        this.mode = mode;
        this.loader = loader;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                loader.activity.loadingLayout.setVisibility(View.VISIBLE);
                loader.activity.bodyLayout.setVisibility(View.GONE);
                loader.activity.errorLayout.setVisibility(View.GONE);
                loader.activity.disconnectLayout.setVisibility(View.GONE);
                // The send button stays hidden until mode 1, when the lists and default picks have
                // loaded.
                loader.activity.sendButton.setVisibility(View.GONE);
                return;
            case 1:
                loader.activity.loadingLayout.setVisibility(View.GONE);
                loader.activity.bodyLayout.setVisibility(View.VISIBLE);
                loader.activity.sendButton.setVisibility(View.VISIBLE);
                // Views are only touched on the UI thread, so the loader's picks are shown here.
                loader.activity.provinceText.setText(loader.activity.selectedProvince.name);
                loader.activity.countyText.setText(loader.activity.selectedCounty.name);
                return;
            case 2:
                // Modes 2 and 3 leave the form and send button hidden, as mode 0 left them, and
                // change only the loading and result layouts.
                loader.activity.loadingLayout.setVisibility(View.GONE);
                loader.activity.errorLayout.setVisibility(View.VISIBLE);
                return;
            default:
                loader.activity.loadingLayout.setVisibility(View.GONE);
                loader.activity.disconnectLayout.setVisibility(View.VISIBLE);
        }
    }
}
