// Stand-in for the YouTube Android Player API's YouTubeInitializationResult (the player is not
// rebuilt here): the outcomes the stand-in player view reports.
package com.google.android.youtube.player;

/**
 * Only two of the library's results.
 */
public enum YouTubeInitializationResult {
    SUCCESS,
    SERVICE_MISSING
}
