/*
 * Robolectric tests of the product lookup screen against the local backend. Each test types a
 * code, clicks query and waits with `AppRun.waitFor` for the background answer. It then checks
 * which panel is shown: product details with a cargo link, a not-found message, a server-error
 * panel with an error code, or a no-network panel. `setNetwork` fakes connectivity through the
 * shadow `ConnectivityManager`, and `findText` scans the view tree for a shown text.
 */
package com.solrovio.turkiye.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import testutil.AppRun;

@RunWith(RobolectricTestRunner.class)
public class CargoTrackingActivityTest {

    private CargoTrackingActivity activity;

    @Before
    public void open() {
        // The backend is started before the activity is built, so the first query already has a
        // server to reach.
        backend.BackendServer.startOnce();
        activity = Robolectric.buildActivity(CargoTrackingActivity.class).setup().get();
        // The clicks come a while after the screen opened (the buttons drop clicks within 600 ms).
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    /**
     * Setting the text is what enables the button, so the enabled check catches a code the form
     * would refuse before the click is sent.
     */
    private void query(String code) {
        activity.queryInput.setText(code);
        assertTrue(activity.queryButton.isEnabled());
        activity.queryButton.performClick();
    }

    @Test
    public void knownCodeShowsTheProductAndItsCargoPage() {
        // With the input still empty, the query button starts out disabled.
        assertFalse(activity.queryButton.isEnabled());
        query("TR100201");
        // The lookup answers on a worker thread, so the test polls until the details panel is
        // visible before reading any field.
        AppRun.waitFor(() -> activity.infoLayout.getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, activity.queryLayout.getVisibility());
        assertEquals("TS10-5512098", activity.seriNoText.getText().toString());
        assertEquals("Tab S10", activity.productText.getText().toString());
        assertEquals("27.11.2026", activity.releaseText.getText().toString());
        assertEquals("Kargoya verildi", activity.statusText.getText().toString());
        assertEquals("Şarj olmuyor", activity.faultText.getText().toString());
        // The price is shown with a comma decimal separator and two decimals.
        assertEquals("450,00", activity.priceText.getText().toString());
        assertEquals(View.VISIBLE, activity.cargoLayout.getVisibility());

        // The cargo button opens `BrowserActivity` with the product's cargo code appended to the
        // URL as the `code` query parameter.
        activity.queryCargoButton.performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertTrue(browser.getStringExtra("url").endsWith("?code=KRG998877"));

        // On the details panel, back returns to the query form instead of finishing the activity.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.queryLayout.getVisibility());
        assertEquals(View.GONE, activity.infoLayout.getVisibility());
    }

    @Test
    public void unknownCodeShowsNotFound() {
        query("TR999999");
        // The not-found text counts only once it is actually shown; the form stays up and the
        // loading panel is hidden again.
        AppRun.waitFor(() -> findText(activity.getWindow().getDecorView(), "Ürün bulunamadı"));

        assertEquals(View.VISIBLE, activity.queryLayout.getVisibility());
        assertEquals(View.GONE, activity.infoLayout.getVisibility());
        assertEquals(View.GONE, activity.queryLoadingLayout.getVisibility());
    }

    @Test
    public void serverErrorShowsItsPanelAndRetryReturnsToTheForm() {
        // The server fails every call with HTTP 500.
        e2.HttpClientHolder.httpClient = e2.HttpClientHolder.httpClient.newBuilder().addInterceptor(chain -> new Response.Builder()
                .request(chain.request()).protocol(Protocol.HTTP_1_1).code(500).message("Server Error")
                .body(ResponseBody.create(MediaType.parse("application/json"), "{}")).build()).build();
        query("TR100201");
        AppRun.waitFor(() -> activity.errorLayout.getVisibility() == View.VISIBLE);

        assertEquals("Hata Kodu : 0x030", activity.errorCodeText.getText().toString());
        assertEquals(View.GONE, activity.queryLoadingLayout.getVisibility());
        // The asserts follow the click without any wait, so switching back to the form happens
        // synchronously and sends no new request.
        activity.serverTryAgainButton.performClick();
        assertEquals(View.VISIBLE, activity.queryLayout.getVisibility());
        assertEquals(View.GONE, activity.errorLayout.getVisibility());
    }

    @Test
    public void noNetworkShowsItsPanelUntilTheNetworkIsBack() {
        // Both network types are set to disconnected before the click, so the activity sees no
        // connection before it starts a request.
        setNetwork(NetworkInfo.State.DISCONNECTED);
        query("TR100201");
        AppRun.waitFor(() -> activity.disconnectLayout.getVisibility() == View.VISIBLE);

        // A retry while still offline leaves the disconnect panel in place.
        activity.disconnectTryAgainButton.performClick();
        assertEquals(View.VISIBLE, activity.disconnectLayout.getVisibility());
        setNetwork(NetworkInfo.State.CONNECTED);
        // One second passes so that the next retry click is outside the 600 ms debounce started by
        // the previous click and is not dropped.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        activity.disconnectTryAgainButton.performClick();
        assertEquals(View.VISIBLE, activity.queryLayout.getVisibility());
        assertEquals(View.GONE, activity.disconnectLayout.getVisibility());
    }

    private void setNetwork(NetworkInfo.State state) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // `ShadowNetworkInfo.newInstance` takes both a `DetailedState` and a `State`, so the
        // connected or disconnected choice is mapped onto both.
        NetworkInfo.DetailedState detailed = state == NetworkInfo.State.CONNECTED
                ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
        // Mobile and Wi-Fi are both set, so whichever network type the activity checks reports the
        // same state.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(detailed, type, 0, true, state));
        }
    }

    private static boolean findText(View view, String text) {
        // A matching `TextView` counts only if it and its parents are visible, so the same text in
        // a hidden panel gives false. Groups are searched depth first, and the search stops at the
        // first shown match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view.isShown();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (findText(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
