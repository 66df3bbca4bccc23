/*
 * Click handler for a dialog's button that closes the dialog; SelectionTask attaches one to the
 * confirm item of each picker dialog.
 */
package app.servicedialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogDismissListener implements View.OnClickListener {
    public final int mode;
    public final AlertDialog dialog;

    public DialogDismissListener(AlertDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Every mode dismisses the dialog the same way, so the mode passed in changes nothing
        // here.
        switch (mode) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
        }
    }
}
