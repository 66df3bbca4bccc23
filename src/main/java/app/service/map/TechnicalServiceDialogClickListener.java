/*
 * Handles the two buttons of the permission dialog. Action 0 dismisses the dialog and goes back
 * through backPressedFromList. Any other action dismisses it, opens this app's page in system
 * settings and finishes the activity.
 */
package app.service.map;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.solrovio.turkiye.gui.technicalService.TechnicalServiceActivity;

import androidx.appcompat.app.AlertDialog;

public final class TechnicalServiceDialogClickListener implements View.OnClickListener {
    public final int action;
    public final TechnicalServiceActivity activity;
    public final AlertDialog dialog;

    public TechnicalServiceDialogClickListener(TechnicalServiceActivity activity, AlertDialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (this.action == 0) {
            this.dialog.dismiss();
            TechnicalServiceActivity.backPressedFromList(this.activity);
        } else {
            this.dialog.dismiss();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

            // The package scheme with this app's name selects which app's details page opens.
            intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
            this.activity.startActivity(intent);
            // Finishing closes this screen, so it does not stay open behind the settings page.
            this.activity.finish();
        }
    }
}
