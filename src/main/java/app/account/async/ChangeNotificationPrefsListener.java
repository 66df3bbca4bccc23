/*
 * Enables the notification settings save button whenever an attached checkbox changes, whatever
 * its new state. Nothing here disables the button again, so it stays enabled even if the box is
 * toggled back.
 */
package app.account.async;

import android.widget.CompoundButton;

import com.solrovio.turkiye.gui.account.ChangeNotificationPrefsActivity;

public final class ChangeNotificationPrefsListener implements CompoundButton.OnCheckedChangeListener {
    public final ChangeNotificationPrefsActivity activity;

    public ChangeNotificationPrefsListener(ChangeNotificationPrefsActivity changeNotificationPrefsActivity) {
        this.activity = changeNotificationPrefsActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.activity.saveButton.setEnabled(true);
    }
}
