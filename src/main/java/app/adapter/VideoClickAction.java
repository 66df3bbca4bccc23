/*
 * Debounced tap handler for a video row: pulses the play button, then opens YouTubeActivity with
 * the row's video id under the "VideoId" extra, using the NewsAdapter's activity as context.
 */
package app.adapter;

import android.content.Intent;

import com.solrovio.turkiye.gui.YouTubeActivity;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import app.model.Video;
import app.ui.nav.DebouncedClickListener;

public final class VideoClickAction extends DebouncedClickListener {
    public final VideoViewHolder holder;
    /**
     * Captured at creation; a recycled row needs a new listener for its new video.
     */
    public final Video videoItem;

    public VideoClickAction(VideoViewHolder viewHolder, Video item) {
        this.holder = viewHolder;
        this.videoItem = item;
    }

    @Override
    public void onDebouncedClick() {
        YoYo.with(Techniques.Pulse).duration(300L).playOn(this.holder.playButton);
        Intent intent = new Intent(this.holder.adapter.activity, YouTubeActivity.class);
        intent.putExtra("VideoId", this.videoItem.videoId);
        this.holder.adapter.activity.startActivity(intent);
    }

}
