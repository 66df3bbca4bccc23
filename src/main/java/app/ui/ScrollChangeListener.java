/*
 * Raises or flattens a screen's toolbar shadow as its body scrolls. The stored activity is cast to
 * the screen class that kind names, and that class's toolbar gets the new elevation on every
 * scroll callback.
 */
package app.ui;

import android.view.View;

import com.solrovio.turkiye.gui.AboutActivity;
import com.solrovio.turkiye.gui.ContractActivity;
import com.solrovio.turkiye.gui.DeviceInformationActivity;
import com.solrovio.turkiye.gui.FeedbackActivity;
import com.solrovio.turkiye.gui.account.RegisterActivity;
import com.solrovio.turkiye.gui.account.RegisterContinueActivity;
import com.solrovio.turkiye.gui.services.JetServiceActivity;
import com.solrovio.turkiye.gui.services.TurboServiceActivity;

/**
 * Scroll listener of the screens' body views. The kind names the screen: 0 About, 1 Contract,
 * 2 DeviceInformation, 3 Feedback, 4 Register, 5 RegisterContinue, 6 Jet, 7 Turbo. Like
 * CargoTrackingScrollListener, the toolbar is flat at scroll offset 0 and has elevation 50
 * otherwise.
 */
public final class ScrollChangeListener implements View.OnScrollChangeListener {
    public final int kind;
    /**
     * This is typed as Object because one class serves eight screens. It must be an instance of
     * the class that kind names, or the cast in onScrollChange throws ClassCastException.
     */
    public final Object activity;
    public ScrollChangeListener(Object activity, int kind) { this.kind=kind; this.activity=activity; }
    @Override public final void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Only the vertical offset matters: scrollY 0 gives 0, while scrollY 1 or 400 both give
        // 50. Horizontal scrolling never changes the shadow.
        float elevation = scrollY == 0 ? 0 : 50;
        switch (kind) {
            case 0: ((AboutActivity) activity).toolbar.setElevation(elevation); break;
            case 1: ((ContractActivity) activity).toolbar.setElevation(elevation); break;
            case 2: ((DeviceInformationActivity) activity).toolbar.setElevation(elevation); break;
            case 3: ((FeedbackActivity) activity).toolbar.setElevation(elevation); break;
            case 4: ((RegisterActivity) activity).toolbar.setElevation(elevation); break;
            case 5: ((RegisterContinueActivity) activity).toolbar.setElevation(elevation); break;
            case 6: ((JetServiceActivity) activity).toolbar.setElevation(elevation); break;
            // Kind 7 and every kind not listed above land here, so any kind outside 0 to 6 is cast
            // to the Turbo screen.
            default: ((TurboServiceActivity) activity).toolbar.setElevation(elevation); break;
        }
    }
}
