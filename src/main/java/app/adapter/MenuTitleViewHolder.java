/*
 * Holds the root layout and title of one FAQ category row, fades the row in over 300 ms at
 * creation, and hands taps to an OnClickAction built with this holder, its adapter, the listener
 * and code 1.
 */
package app.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;


import androidx.recyclerview.widget.RecyclerView;

import com.solrovio.turkiye.R;

import t2.AppListener;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import app.ui.nav.OnClickAction;

public final class MenuTitleViewHolder extends RecyclerView.ViewHolder {
    public final FaqAdapter adapter;
    public final RelativeLayout rootLayout;
    public final TextView titleText;

    public MenuTitleViewHolder(FaqAdapter adapter, View itemView, AppListener listener) {
        super(itemView);
        this.adapter = adapter;

        Techniques animation = Techniques.FadeIn;
        YoYo.with(animation).duration(300L).playOn(itemView);

        this.rootLayout = itemView.findViewById(R.id.root_layout);
        this.titleText = itemView.findViewById(R.id.menu_title_text);

        // The listener is captured once here, so a later change to FaqAdapter.listener does not
        // reach existing rows.
        itemView.setOnClickListener(new OnClickAction(this, adapter, listener, 1));
    }
}
