package app.servicedialog;

import android.view.View;

import app.dialog.AppDialog;
import app.dialog.BaseDialog;

/**
 * Closes a picker dialog. Every mode behaves the same, and the number only mirrors the caller's
 * picker numbering.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final int mode;
    public final AppDialog dialog;

    public DialogDismissListener(AppDialog appDialog, int mode) {
        this.mode = mode;
        this.dialog = appDialog;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        BaseDialog baseDialog = this.dialog;

        switch (mode) {
            case 0:
                baseDialog.dismiss();
                return;
            case 1:
                baseDialog.dismiss();
                return;
            default:
                baseDialog.dismiss();
        }
    }
}
