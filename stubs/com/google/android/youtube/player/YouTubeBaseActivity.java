// Stand-in for the YouTube Android Player API's YouTubeBaseActivity (the player is not rebuilt here):
// a plain Activity base for screens that hold a YouTubePlayerView.
package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Empty body; the library's base activity manages the lifecycle of its player views.
 */
public class YouTubeBaseActivity extends Activity {
}
