/*
 * Plays one YouTube video full screen. onCreate sets the immersive flags, reads the video id from
 * the "VideoId" extra into the static videoId, and initializes the player view with this activity
 * as its listener. On success the video is loaded unless the player was restored; on failure a
 * toast shows the result.
 */
package com.solrovio.turkiye.gui;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.solrovio.turkiye.R;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import app.ui.ImmersiveModeListener;

public class YouTubeActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    /**
     * Static, so every instance shares it; each onCreate overwrites it with the current intent's
     * extra.
     */
    public static String videoId = "-m3V8w_7vhk";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_youtube);

        /*Immersive Mode*/
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN);

        // The listener is given the decor view. The same flags are also set again in
        // onWindowFocusChanged.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new ImmersiveModeListener(getWindow().getDecorView()));

        videoId = getIntent().getStringExtra("VideoId");

        YouTubePlayerView playerView = this.findViewById(R.id.youtube_player_view);

        // Initializes the player view and connects it to the YouTube service.
        playerView.initialize("com.google.youtube.api", this);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Sets the same six flags again on every focus change, whether focus was gained or lost,
        // so the screen returns to full screen after the window regains focus.
        getWindow().getDecorView()
                .setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                );
    }

    @Override
    public final void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // A restored player carries on with its own video.
        if (!wasRestored) {
            player.loadVideo(videoId);
        }
    }

    @Override
    public final void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        // The result's string form is placed inside the parentheses.
        Toast.makeText(this, "Video oynat\u0131lam\u0131yor (" + result + ")", Toast.LENGTH_LONG).show();
    }
}
