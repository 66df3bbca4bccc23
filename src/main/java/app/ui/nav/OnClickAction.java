package app.ui.nav;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MenuTitleViewHolder;

import com.solrovio.turkiye.gui.account.LoginActivity;

import androidx.appcompat.app.AlertDialog;

import t2.BitmapPool;

/**
 * The constructor's parameter names do not match the fields. The first argument becomes target,
 * the second dialog and the third context. Mode 0 expects an AppNavigator, a dialog and an
 * Activity. Other modes expect a MenuTitleViewHolder, unused, and a BitmapPool.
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
        switch (mode) {
            case 0:
                ((AlertDialog) dialog).dismiss();
                AppNavigator.launchActivity((Activity) context, LoginActivity.class);
                return;
            default:
                // A null listener ignores the click.
                BitmapPool load = (BitmapPool) context;
                if (load != null) {
                    int c = ((MenuTitleViewHolder) target).getAdapterPosition();
                    // -1 means the holder has no position, so the click is dropped.
                    if (c != RecyclerView.NO_POSITION) {
                        load.onItemClick(c);
                    }
                }
        }
    }
}
