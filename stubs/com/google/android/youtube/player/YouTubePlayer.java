// Stand-in for the YouTube Android Player API's YouTubePlayer (the player is not rebuilt here): the
// player a successful YouTubePlayerView.initialize hands over, with its listener and provider types.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    /**
     * The only method here; the library's player also plays, pauses and cues videos.
     */
    void loadVideo(String videoId);

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
