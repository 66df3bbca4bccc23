/*
 * Handles debounced taps on the cargo tracking screen, with one behaviour picked by mode. Mode 0
 * reads and clears the cargo code, hides the keyboard and runs the query on a new background
 * thread. Modes 1, 3 and default bring back the query form, and mode 3 does so only when the
 * network is available. Mode 2 opens the entered cargo code on a tracking web page in the in-app
 * browser. All modes except 1 first flatten the toolbar elevation to 0.
 */
package app.ui;

import android.content.Intent;

import app.ui.nav.AppHelper;
import app.ui.nav.DebouncedClickListener;
import app.ui.nav.SessionManager;

import com.solrovio.turkiye.gui.BrowserActivity;
import com.solrovio.turkiye.gui.CargoTrackingActivity;

public final class CargoTrackingClickAction extends DebouncedClickListener {
    /**
     * This is fixed at construction. Values 0 to 3 have their own cases, and any other value takes
     * the default case.
     */
    public final int mode;
    public final CargoTrackingActivity activity;
    public CargoTrackingClickAction(CargoTrackingActivity activity, int mode) { this.mode=mode; this.activity=activity; }
    @Override public final void onDebouncedClick() {
        switch (mode) {
            case 0:
                activity.toolbar.setElevation(0);
                // The text is read before the clear below, because clearing first would send an
                // empty code.
                String cargoCode = activity.queryInput.getText().toString();
                AppHelper.getInstance().hideKeyboard(activity);
                activity.queryInput.getText().clear();
                // The query runs off the UI thread, and the activity and code are passed to the
                // request object. The thread is not kept, so nothing here can cancel or join it.
                Thread thread = new Thread(new androidx.appcompat.widget.RequestRunnable(14, activity, cargoCode));
                thread.start();
                break;
            case 1:
                activity.showQueryForm();
                break;
            case 2:
                activity.toolbar.setElevation(0);
                // Whitespace around the displayed code is trimmed before it is appended to the
                // query string of the page URL.
                String cCode = activity.cargoText.getText().toString().trim();
                Intent activityIntent = new Intent(activity.getApplicationContext(), BrowserActivity.class);
                activityIntent.putExtra("url", "https://www.yurticikargo.com/tr/online-servisler/gonderi-sorgula?code=" + cCode);
                activity.startActivity(activityIntent);
                break;
            case 3:
                activity.toolbar.setElevation(0);
                // When no network is available the form stays hidden and the tap has no visible
                // effect apart from the flattened toolbar.
                if (SessionManager.getInstance().isNetworkAvailable(activity.getApplicationContext())) {
                    activity.showQueryForm();
                }
                break;
            default:
                activity.toolbar.setElevation(0);
                activity.showQueryForm();
                break;
        }
    }
}
