package app.ui.nav;

import android.app.Activity;
import android.view.View;

import app.adapter.MenuTitleViewHolder;

import com.solrovio.turkiye.gui.account.LoginActivity;

import androidx.appcompat.app.AlertDialog;

import t2.AppListener;

/**
 * The constructor's parameter names do not match the fields. The first argument becomes target,
 * the second dialog and the third context. Mode 0 expects an AppNavigator, a dialog and an
 * Activity. Other modes expect a MenuTitleViewHolder, unused, and an AppListener.
 */
public final class OnClickAction implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object dialog;
    public final Object context;

    public OnClickAction(Object action, Object context, Object cookie, int index) {
        this.mode = index;
        this.target = action;
        this.dialog = context;
        this.context = cookie;
    }

    @Override
    public final void onClick(View view) {
        Object context = this.context;
        Object target = this.target;
        switch (mode) {
            case 0:
                ((AlertDialog) dialog).dismiss();
                ((AppNavigator) target).getClass();
                AppNavigator.launchActivity((Activity) context, LoginActivity.class);
                return;
            default:
                // A null listener ignores the click.
                AppListener load = (AppListener) context;
                if (load != null) {
                    context = target;
                    int c = ((MenuTitleViewHolder) context).getAdapterPosition();
                    // -1 means the holder has no position, so the click is dropped.
                    if (c != -1) {
                        load.onItemClick(c);
                    }
                }
        }
    }
}
