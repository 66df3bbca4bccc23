/*
 * Tests the news screen against the backend server started once for the class: the video list, the
 * toolbar lift on scroll, the player launch, and the offline and error panels with their retry
 * buttons. Loading happens asynchronously, so each step waits with FaqActivityTest.settle on a
 * view condition before asserting, and clicks go through that class's click helper.
 */
package com.solrovio.turkiye.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubePlayerView;
import com.solrovio.turkiye.R;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import testutil.AppRun;

@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {

    @BeforeClass
    public static void server() {
        // The class-level hook starts the server before any test, so the first load can reach it.
        backend.BackendServer.startOnce();
    }

    @Test
    public void listsTheVideosAndPlaysOne() {
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        // Waiting for a child view, not just for the adapter, ensures the rows are bound before
        // getChildAt is called.
        FaqActivityTest.settle(() -> activity.newsList.getChildCount() > 0);
        assertEquals(3, activity.newsList.getAdapter().getItemCount());
        View row = activity.newsList.getChildAt(0);
        assertEquals("Yeni dizüstü serisi tanıtımı", text(row, R.id.title_text));
        assertEquals("Yeni serinin özellikleri.", text(row, R.id.description_text));
        assertEquals("Solrovio Türkiye", text(row, R.id.channel_title_text));

        // Scrolling lifts the toolbar; back at the top it is flat again.
        activity.newsList.scrollBy(0, 200);
        assertEquals(50f, activity.toolbar.getElevation(), 0f);
        activity.newsList.scrollBy(0, -200);
        assertEquals(0f, activity.toolbar.getElevation(), 0f);

        // A tap opens the player on that video.
        FaqActivityTest.click(row.findViewById(R.id.play_item));
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(YouTubeActivity.class.getName(), play.getComponent().getClassName());
        // The player receives the chosen video only through the "VideoId" extra.
        assertEquals("vid0001", play.getStringExtra("VideoId"));

        // Without the YouTube service the player tells the user; with it, it plays the video.
        YouTubeActivity missing = Robolectric.buildActivity(YouTubeActivity.class, play).setup().get();
        FaqActivityTest.settle(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Video oynatılamıyor (SERVICE_MISSING)", ShadowToast.getTextOfLatestToast());
        assertNull(((YouTubePlayerView) missing.findViewById(R.id.youtube_player_view)).getLoadedVideoId());
        // Registering a service that answers SERVICE_ACTION lets a new player find it; a new
        // activity is built from the same intent because the first one has already failed.
        ComponentName service = new ComponentName("com.google.android.youtube", "com.google.android.youtube.ApiService");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addIntentFilterForService(service, new IntentFilter(YouTubePlayerView.SERVICE_ACTION));
        YouTubeActivity player = Robolectric.buildActivity(YouTubeActivity.class, play).setup().get();
        YouTubePlayerView view = player.findViewById(R.id.youtube_player_view);
        FaqActivityTest.settle(() -> view.getLoadedVideoId() != null);
        assertEquals("vid0001", view.getLoadedVideoId());
    }

    @Test
    public void offlineAndErrorPanelsRetry() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The mobile info is saved before going offline, so the same object can restore
        // connectivity later.
        NetworkInfo mobile = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        FaqActivityTest.offline(connectivity);
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        FaqActivityTest.settle(() -> activity.disconnectLayout.getVisibility() == View.VISIBLE);

        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        // The failure is set inside the try block so serverRestored runs even if settle fails,
        // leaving the server working for later tests.
        AppRun.serverFails();
        try {
            FaqActivityTest.click(activity.disconnectRetryButton);
            FaqActivityTest.settle(() -> activity.errorLayout.getVisibility() == View.VISIBLE);
        } finally {
            AppRun.serverRestored();
        }
        assertEquals("Hata Kodu : 0x110", activity.errorCodeText.getText().toString());
        // Once the error panel shows, the disconnect panel must be hidden, so only one panel is
        // visible at a time.
        assertEquals(View.GONE, activity.disconnectLayout.getVisibility());

        FaqActivityTest.click(activity.errorRetryButton);
        // The retry runs with the server restored, so the list loads and the error panel goes
        // away.
        FaqActivityTest.settle(() -> activity.newsList.getChildCount() > 0);
        assertEquals(View.GONE, activity.errorLayout.getVisibility());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
