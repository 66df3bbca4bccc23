/*
 * Binds the videos of the news screen to rows inflated from news_item_layout. Each bind fills the
 * holder's four texts, loads the thumbnail with Glide scoped to the activity, and attaches one
 * VideoClickAction that both the row and the play button share.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solrovio.turkiye.R;
import com.solrovio.turkiye.gui.NewsActivity;

import java.util.ArrayList;

import app.model.Video;

/**
 * Rows of the news screen, one per video. Both the row and its play button open the video.
 */
public final class NewsAdapter extends RecyclerView.Adapter<VideoViewHolder> {
    public final NewsActivity activity;
    /**
     * A raw list whose elements are cast to Video when bound. A null list gives a count of 0, so
     * the screen simply shows no rows.
     */
    public final ArrayList items;

    public NewsAdapter(NewsActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_layout, parent, false);
        return new VideoViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        Video video = (Video) items.get(position);
        holder.titleText.setText(video.title);
        holder.descriptionText.setText(video.description);
        holder.channelTitleText.setText(video.channelTitle);
        holder.publishedAtText.setText(video.publishedAt);
        Glide.with(activity).load(video.thumbnailUrl).into(holder.thumbnailView);
        // A new action is made on every bind so the click is tied to this position's video.
        // Recycled holders are rebound to other videos, so an old action would open the wrong one.
        VideoClickAction clickAction = new VideoClickAction(holder, video);
        holder.rootLayout.setOnClickListener(clickAction);
        holder.playButton.setOnClickListener(clickAction);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
