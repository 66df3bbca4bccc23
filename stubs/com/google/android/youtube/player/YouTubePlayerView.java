// Stand-in for the YouTube Android Player API's YouTubePlayerView (the player is not rebuilt here).
// It plays nothing. The player service is another app: initialize reports SERVICE_MISSING unless an
// installed app handles the service action (a run can register one with the package manager), and
// otherwise hands over a player that records the video it was asked to load.
package com.google.android.youtube.player;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    /** Action of the player service the view connects to. */
    public static final String SERVICE_ACTION = "com.google.android.youtube.api.service.START";

    private String loadedVideoId;

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        if (TextUtils.isEmpty(developerKey)) {
            throw new IllegalArgumentException("Developer key cannot be null or empty");
        }
        final boolean serviceInstalled = !getContext().getPackageManager()
                .queryIntentServices(new Intent(SERVICE_ACTION), 0).isEmpty();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (serviceInstalled) {
                    // wasRestored is always false here; the library passes true when the player is
                    // restored from saved state.
                    listener.onInitializationSuccess(YouTubePlayerView.this, new YouTubePlayer() {
                        @Override
                        public void loadVideo(String videoId) {
                            // Only records the id; nothing is loaded or played, unlike the
                            // library's player.
                            loadedVideoId = videoId;
                        }
                    }, false);
                } else {
                    listener.onInitializationFailure(YouTubePlayerView.this,
                            YouTubeInitializationResult.SERVICE_MISSING);
                }
            }
        });
    }

    /** The video the handed-over player was asked to load, or null. */
    public String getLoadedVideoId() {
        // The library's YouTubePlayerView has no such getter.
        return loadedVideoId;
    }
}
