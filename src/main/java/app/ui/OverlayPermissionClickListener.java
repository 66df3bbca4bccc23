/*
 * Handles the two buttons of the overlay permission dialog on the main screen. Both dismiss the
 * dialog, and any index other than 0 also opens this app's page in the system overlay permission
 * settings through the activity's result launcher.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.solrovio.turkiye.gui.MainActivity;

import androidx.appcompat.app.AlertDialog;

public final class OverlayPermissionClickListener implements View.OnClickListener {
    /**
     * An index of 0 only closes the dialog. Any other value also opens the settings page.
     */
    public final int index;
    public final MainActivity activity;
    public final AlertDialog dialog;
    public OverlayPermissionClickListener(MainActivity activity, AlertDialog dialog, int index) { this.index=index; this.activity=activity; this.dialog=dialog; }
    @Override public final void onClick(View v) {
        switch (index) {
            case 0:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                // The "package:" URI points the settings page at this app's own entry, not the
                // general list of apps.
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
                activity.activityLauncher.launch(intent);
                break;
        }
    }
}
