/*
 * Caches the views of one video row of a NewsAdapter so binding can fill text and thumbnail
 * without repeated lookups; VideoClickAction uses this holder's play button and its adapter's
 * activity to open a video.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;


import androidx.recyclerview.widget.RecyclerView;

import com.solrovio.turkiye.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class VideoViewHolder extends RecyclerView.ViewHolder {
    /**
     * Read by VideoClickAction for the activity that starts the player.
     */
    public final NewsAdapter adapter;
    public final LinearLayout rootLayout;
    public final RoundedImageView thumbnailView;
    public final TextView titleText;
    public final TextView descriptionText;
    public final TextView channelTitleText;
    public final TextView publishedAtText;
    /**
     * Pulsed by VideoClickAction on each tap.
     */
    public final ImageButton playButton;

    public VideoViewHolder(NewsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        this.rootLayout = itemView.findViewById(R.id.root_layout);
        this.thumbnailView = itemView.findViewById(R.id.image_view);
        this.titleText = itemView.findViewById(R.id.title_text);
        this.descriptionText = itemView.findViewById(R.id.description_text);
        this.channelTitleText = itemView.findViewById(R.id.channel_title_text);
        this.publishedAtText = itemView.findViewById(R.id.published_at_text);
        this.playButton = itemView.findViewById(R.id.play_item);
    }
}
