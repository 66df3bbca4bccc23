/*
 * Drives each information screen through Robolectric by opening the activity, clicking its views,
 * and reading back what it did: the intents it started, the toast it showed, or the visibility and
 * elevation it set. open and click both advance the main looper by one second, so each click lands
 * after the last one's guard window and any posted work has run. The shadow's queue of started
 * intents is read oldest first, so each assertStarted or assertBrowserOpened must follow exactly
 * one click that starts something. setNetwork overwrites both mobile and Wi-Fi info, so the
 * screens see one state whichever type they query.
 */
package com.solrovio.turkiye.gui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebViewClient;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Call centre, about, about the app, the in-app browser and the contract. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs the activity through create, start and resume, so views and click listeners
        // are in place before the idle.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // The clicks come a while after the screen opened (the buttons drop clicks within 600 ms).
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        return activity;
    }

    private static void click(View view) {
        view.performClick();
        // Idling after the click runs whatever the click posted and spaces this click a full
        // second from the next one.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    private static void assertStarted(Activity activity, String action, String data) {
        // Takes the oldest started intent not yet read; if the click started nothing it is null,
        // and the next line throws, which fails the test.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(action, intent.getAction());
        assertEquals(data, intent.getDataString());
    }

    private static void assertBrowserOpened(Activity activity, String url) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The in-app browser is started by explicit class with the address in the "url" extra,
        // unlike assertStarted, which checks an implicit action and its data URI.
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
    }

    private static void setNetwork(Context context, NetworkInfo.State state) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only CONNECTED maps to a connected detailed state; any other State keeps the value given
        // but reports a disconnected detail.
        NetworkInfo.DetailedState detailed = state == NetworkInfo.State.CONNECTED
                ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            // The arguments are the detailed state, the type, subtype 0, available true, and the
            // plain State, set identically for both types.
            shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(detailed, type, 0, true, state));
        }
    }

    @Test
    public void callCentreStartsTheChatOrDials() {
        CallCenterActivity activity = open(CallCenterActivity.class, null);
        click(activity.chatBotButton);
        assertBrowserOpened(activity, "https://www.shop.example/canli-destek");
        click(activity.callButton);
        assertStarted(activity, Intent.ACTION_DIAL, "tel:000000000000");

        // Offline the chat shows the disconnect panel until a retry finds the network back.
        setNetwork(activity, NetworkInfo.State.DISCONNECTED);
        click(activity.chatBotButton);
        assertEquals(View.VISIBLE, activity.disconnectLayout.getVisibility());
        assertEquals(View.GONE, activity.bodyLayout.getVisibility());
        // The first retry happens while still offline, so the panel must stay; only the second
        // retry, after reconnecting, may swap it for the body.
        click(activity.disconnectTryAgainButton);
        assertEquals(View.VISIBLE, activity.disconnectLayout.getVisibility());
        setNetwork(activity, NetworkInfo.State.CONNECTED);
        click(activity.disconnectTryAgainButton);
        assertEquals(View.GONE, activity.disconnectLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.bodyLayout.getVisibility());
    }

    @Test
    public void aboutOpensTheNetworksPages() {
        // A short window (split screen), so the body scrolls.
        RuntimeEnvironment.setQualifiers("w400dp-h100dp-land");
        AboutActivity activity = open(AboutActivity.class, null);
        click(activity.facebookButton);
        assertStarted(activity, Intent.ACTION_VIEW, "https://www.facebook.com/");
        click(activity.instagramButton);
        assertStarted(activity, Intent.ACTION_VIEW, "https://www.instagram.com/");
        click(activity.twitterButton);
        assertStarted(activity, Intent.ACTION_VIEW, "https://twitter.com/");
        click(activity.youtubeButton);
        assertStarted(activity, Intent.ACTION_VIEW, "https://www.youtube.com/");

        // At the top the toolbar is flat; a 20 px scroll of the body must raise it to exactly 50.
        assertEquals(0f, activity.toolbar.getElevation(), 0f);
        activity.bodyLayout.scrollTo(0, 20);
        assertEquals(50f, activity.toolbar.getElevation(), 0f);
    }

    @Test
    public void aboutAppDialsOpensAndLooksForTheUpdater() {
        AboutAppActivity activity = open(AboutAppActivity.class, null);
        click(activity.phoneText);
        assertStarted(activity, Intent.ACTION_DIAL, "tel:000000000000");
        click(activity.urlText);
        assertBrowserOpened(activity, "https://www.shop.example");
        // The updater is another app, not installed here.
        click(activity.versionLayout);
        assertEquals("Güncelleme uygulaması bulunamadı", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void browserShowsLoadsAndRefreshesTheAddress() {
        // Only the address the WebView was asked to load is checked; nothing needs to answer on
        // this port.
        String url = "http://localhost:8089/sozlesme";
        BrowserActivity activity = open(BrowserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class).putExtra("url", url));
        assertEquals(url, activity.urlText.getText().toString());
        assertEquals(url, shadowOf(activity.browser).getLastLoadedUrl());

        // The page goes to another address: the bar shows it and the loading bar runs until it is loaded.
        activity.browser.loadUrl(url + "/madde-2");
        // The client's callbacks are called by hand, so the test decides when the page starts and
        // finishes.
        WebViewClient client = shadowOf(activity.browser).getWebViewClient();
        client.onPageStarted(activity.browser, url + "/madde-2", null);
        assertEquals(url + "/madde-2", activity.urlText.getText().toString());
        assertEquals(View.VISIBLE, activity.loadingBar.getVisibility());
        client.onPageFinished(activity.browser, url + "/madde-2");
        assertEquals(View.GONE, activity.loadingBar.getVisibility());

        // Refresh goes back to the screen's address.
        click(activity.refreshButton);
        // Refresh reloads the address from the intent, not the one last visited: both the bar and
        // the last loaded URL go back from /madde-2 to the original.
        assertEquals(url, activity.urlText.getText().toString());
        assertEquals(url, shadowOf(activity.browser).getLastLoadedUrl());
    }

    @Test
    public void contractScrollLiftsTheToolbar() {
        // Same short landscape window as the about test, so the body has room for the 20 px scroll
        // below to move it.
        RuntimeEnvironment.setQualifiers("w400dp-h100dp-land");
        ContractActivity activity = open(ContractActivity.class, null);
        assertEquals(0f, activity.toolbar.getElevation(), 0f);
        activity.findViewById(com.solrovio.turkiye.R.id.body_layout).scrollTo(0, 20);
        assertEquals(50f, activity.toolbar.getElevation(), 0f);
    }
}
