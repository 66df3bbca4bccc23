/*
 * Caches the icon and title views of one home menu row and attaches a MenuClickAction carrying
 * this holder and the given callback, so a tap resolves to a screen by the row's position.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import androidx.recyclerview.widget.RecyclerView;

import com.solrovio.turkiye.R;

import app.ui.MainActivityResultCallback;

public final class MenuItemViewHolder extends RecyclerView.ViewHolder {
    public final HomeAdapter adapter;
    public final ImageView logoView;
    public final TextView titleText;

    public MenuItemViewHolder(HomeAdapter adapter, View itemView, MainActivityResultCallback clickListener) {
        super(itemView);
        this.adapter = adapter;

        this.logoView = itemView.findViewById(R.id.item_logo);
        this.titleText = itemView.findViewById(R.id.item_text);
        
        itemView.setOnClickListener(new MenuClickAction(this, clickListener));
    }
}
