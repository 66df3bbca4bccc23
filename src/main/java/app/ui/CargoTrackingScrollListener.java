/*
 * Sets the cargo tracking toolbar elevation from the scroll position. It is 0 when scrollY is 0
 * and 50 otherwise, and every mode value behaves the same way.
 */
package app.ui;

import android.view.View;

import com.solrovio.turkiye.gui.CargoTrackingActivity;

public final class CargoTrackingScrollListener implements View.OnScrollChangeListener {
    /**
     * Both the case for 0 and the default run the same code, so the mode has no effect on the
     * result.
     */
    public final int mode;
    public final CargoTrackingActivity activity;
    public CargoTrackingScrollListener(CargoTrackingActivity activity, int mode) { this.mode=mode; this.activity=activity; }
    @Override public final void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        switch (mode) {
            case 0: activity.toolbar.setElevation(scrollY == 0 ? 0 : 50); break;
            default: activity.toolbar.setElevation(scrollY == 0 ? 0 : 50); break;
        }
    }
}
