package app.ui.nav;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MenuTitleViewHolder;

import com.solrovio.turkiye.gui.account.LoginActivity;

import androidx.appcompat.app.AlertDialog;

import t2.AppListener;

/**
 * The first argument becomes target, the second dialog and the third context. Mode 0 expects
 * an AppNavigator, a dialog and an Activity. Other modes expect a MenuTitleViewHolder, unused,
 * and a AppListener.
 */
public final class OnClickAction implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object dialog;
    public final Object context;

    public OnClickAction(Object target, Object dialog, Object context, int mode) {
        this.mode = mode;
        this.target = target;
        this.dialog = dialog;
        this.context = context;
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
                AppListener listener = (AppListener) context;
                if (listener != null) {
                    int position = ((MenuTitleViewHolder) target).getAdapterPosition();
                    // -1 means the holder has no position, so the click is dropped.
                    if (position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(position);
                    }
                }
        }
    }
}
