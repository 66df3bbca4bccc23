package app.servicedialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Closes the given dialog. Every mode value does the same.
 */
public final class DialogDismissListener2 implements View.OnClickListener {
    public final int mode;
    public final AlertDialog dialog;

    public DialogDismissListener2(AlertDialog appDialog, int i) {
        this.mode = i;
        this.dialog = appDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.dialog.dismiss();
                return;
            case 1:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
