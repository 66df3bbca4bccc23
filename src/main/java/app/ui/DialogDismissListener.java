/*
 * Click listener that closes the AlertDialog it holds when its view is tapped; DialogFactory
 * attaches it to dialog buttons, using mode 0 for the negative button and 1 for the positive one.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Any mode value leads to the same dismiss, so mode changes nothing here.
 */
public final class DialogDismissListener implements View.OnClickListener
{
    public final int mode;
    public final AlertDialog dialog;

    /**
     * The dialog is stored as given, so a null dialog fails only on the first click.
     */
    public DialogDismissListener(AlertDialog dialog, int mode)
    {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        switch (mode)
        {
            case 0:
            {
                dialog.dismiss();
                break;
            }
            default:
            {
                dialog.dismiss();
                break;
            }
        }
    }
}
