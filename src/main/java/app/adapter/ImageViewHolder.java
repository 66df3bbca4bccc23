/*
 * Caches the thumbnail, delete icon, body layout and add layout of one image row; ImageAdapter
 * shows the body layout for a bitmap and the add layout for an empty slot.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;


import androidx.recyclerview.widget.RecyclerView;

import com.solrovio.turkiye.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public final ImageAdapter adapter;
    public final RoundedImageView imageView;
    /**
     * Gets its delete listener on each bind of a bitmap row.
     */
    public final ImageView deleteView;
    public final RelativeLayout bodyLayout;
    public final RelativeLayout addLayout;

    public ImageViewHolder(ImageAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        this.imageView = itemView.findViewById(R.id.image_view);
        this.deleteView = itemView.findViewById(R.id.image_delete_view);
        this.bodyLayout = itemView.findViewById(R.id.body_layout);
        this.addLayout = itemView.findViewById(R.id.add_layout);
    }
}
