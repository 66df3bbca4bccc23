/*
 * Debounced taps on the main screen, where mode 0 opens the dark mode dialog tagged "Main", mode 1
 * opens settings through the authentication check, and any other value launches the update flow.
 */
package app.ui;

import app.ui.nav.AppNavigator;
import app.ui.nav.DebouncedClickListener;

import com.solrovio.turkiye.gui.MainActivity;
import com.solrovio.turkiye.gui.account.SettingsActivity;

/** Dark Mode / Settings / Updates tıklama eylemleri (tek sınıf, mode). */
public final class MainClickAction extends DebouncedClickListener {
    /**
     * A value of 0 selects the dark mode dialog, 1 selects settings, and any other value selects
     * updates.
     */
    public final int mode;
    public final MainActivity activity;
    public MainClickAction(MainActivity activity, int mode) { this.mode=mode; this.activity=activity; }
    @Override public final void onDebouncedClick() {
        switch (mode) {
            case 0: DialogFactory.getInstance().createDarkModeDialog(activity, "Main").show(); break;
            case 1: AppNavigator.getInstance().startIfAuthenticated(activity, SettingsActivity.class); break;
            default: MainActivity.launchOta(activity); break;
        }
    }
}
