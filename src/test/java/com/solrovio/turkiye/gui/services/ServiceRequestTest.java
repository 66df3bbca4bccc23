/*
 * Fills and sends the Jet and Turbo service request forms against the backend server in
 * Robolectric, then reads the server's stored requests to check the sent fields. Each test waits
 * for the form body to load, picks the product type, city and district through search pickers, and
 * fills the text fields. It then taps send and follows the started intent into the success or
 * warning screen. Other tests switch the network or the server off mid-flow and check the
 * disconnect and error panels and their retry buttons. After every test the server and network are
 * restored, so a failure state never leaks into the next one.
 */
package com.solrovio.turkiye.gui.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solrovio.turkiye.R;

import java.time.Duration;
import java.util.List;
import java.util.Map;


import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import backend.BackendServer;
import testutil.AppRun;

/** The Jet (type "1") and Turbo (type "2") service request forms against the server. */
@RunWith(RobolectricTestRunner.class)
public class ServiceRequestTest {

    /**
     * Runs once for the class; the stored requests accumulate across tests, which is why each test
     * sends a different e-mail.
     */
    @BeforeClass
    public static void server() {
        BackendServer.startOnce();
    }

    @After
    public void restore() {
        // Undoes serverFails and network(false) from the previous test, even when its asserts
        // failed.
        AppRun.serverRestored();
        AppRun.network(true);
    }

    @Test
    public void jetRequestIsStoredAndTheSuccessScreenShowsTheAnswer() {
        JetServiceActivity form = Robolectric.buildActivity(JetServiceActivity.class).setup().get();
        // The form loads its lists asynchronously and only shows the body once loaded, with
        // İstanbul and Kadıköy preselected.
        AppRun.waitFor(() -> form.bodyLayout.getVisibility() == View.VISIBLE);
        assertEquals("İstanbul", form.provinceText.getText().toString());
        assertEquals("Kadıköy", form.countyText.getText().toString());

        pick(form, R.id.productcategory_layout, "tab", "Tablet");
        pick(form, R.id.province_layout, "ank", "Ankara");
        // A new city reloads its districts and shows the first one.
        AppRun.waitFor(() -> "Çankaya".equals(form.countyText.getText().toString()));
        pick(form, R.id.county_layout, "keç", "Keçiören");
        fill(form, "Ayşe Yılmaz", "ayse.jet@example.com", "0532 111 22 33");

        String answer = submit(form);
        Map<String, String> stored = stored("ayse.jet@example.com");
        assertEquals("1", stored.get("type"));
        // Tablet, Ankara and Keçiören are expected to reach the server as the ids below; the IMEI
        // comes unchanged from fill.
        assertEquals("3", stored.get("productTypeId"));
        assertEquals("6", stored.get("cityId"));
        assertEquals("602", stored.get("districtId"));
        assertEquals("356938035643809", stored.get("imei"));
        // The success text carries the request number the server stored, so the stored map and the
        // screen must agree.
        assertEquals("Servis talebiniz alındı. Talep numaranız: " + stored.get("requestNo"), answer);
        assertTrue(form.isFinishing());
    }

    @Test
    public void turboRequestIsStoredAndTheSuccessScreenShowsTheAnswer() {
        TurboServiceActivity form = Robolectric.buildActivity(TurboServiceActivity.class).setup().get();
        AppRun.waitFor(() -> form.bodyLayout.getVisibility() == View.VISIBLE);
        assertEquals("İstanbul", form.provinceText.getText().toString());

        pick(form, R.id.province_layout, "bur", "Bursa");
        AppRun.waitFor(() -> "Osmangazi".equals(form.countyText.getText().toString()));
        pick(form, R.id.county_layout, "nil", "Nilüfer");
        // Picking the product type keeps the picked district.
        pick(form, R.id.productcategory_layout, "mas", "Masaüstü Bilgisayar");
        fill(form, "Mehmet Kaya", "mehmet.turbo@example.com", "05321112244");

        String answer = submit(form);
        Map<String, String> stored = stored("mehmet.turbo@example.com");
        assertEquals("2", stored.get("type"));
        assertEquals("2", stored.get("productTypeId"));
        assertEquals("16", stored.get("cityId"));
        assertEquals("1602", stored.get("districtId"));
        // The district shown after the product pick is checked too, since a reload would have
        // reset it to the city's first district.
        assertEquals("Nilüfer", form.countyText.getText().toString());
        assertEquals("Masaüstü açılmıyor", stored.get("fault"));
        assertEquals("356938035643809", stored.get("imei"));
        assertEquals("Servis talebiniz alındı. Talep numaranız: " + stored.get("requestNo"), answer);
    }

    @Test
    public void aRefusedRequestOpensTheWarningScreenWithTheServersText() {
        TurboServiceActivity form = Robolectric.buildActivity(TurboServiceActivity.class).setup().get();
        AppRun.waitFor(() -> form.bodyLayout.getVisibility() == View.VISIBLE);
        pick(form, R.id.productcategory_layout, "tab", "Tablet");
        // The five-digit phone is refused by the server, so the warning screen opens with the
        // server's message instead of the success screen.
        fill(form, "Mehmet Kaya", "bad.turbo@example.com", "12345");

        tap(form.sendButton);
        AppRun.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(WarningActivity.class.getName(), next.getComponent().getClassName());
        Activity warning = Robolectric.buildActivity(WarningActivity.class, next).setup().get();
        assertEquals("Lütfen tüm alanları doğru doldurunuz.", text(warning, R.id.message));
        assertNull(stored("bad.turbo@example.com"));
        // After a refusal the form stays open for correction and its loading dialog is hidden.
        assertTrue(!form.isFinishing() && !form.loadingDialog.isShowing());
    }

    @Test
    public void withoutNetworkTheFormsShowTheDisconnectPanelAndRetry() {
        // Going offline before the form is built makes its first load fail into the disconnect
        // panel.
        AppRun.network(false);
        JetServiceActivity jet = Robolectric.buildActivity(JetServiceActivity.class).setup().get();
        AppRun.waitFor(() -> jet.disconnectLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, jet.bodyLayout.getVisibility());
        tap(jet.disconnectTryAgainButton);
        shadowOf(Looper.getMainLooper()).idle();
        // A retry while still offline keeps the disconnect panel rather than showing the empty
        // body.
        assertEquals(View.VISIBLE, jet.disconnectLayout.getVisibility());
        AppRun.network(true);
        tap(jet.disconnectTryAgainButton);
        AppRun.waitFor(() -> jet.bodyLayout.getVisibility() == View.VISIBLE);
        assertEquals("Kadıköy", jet.countyText.getText().toString());

        // Turbo loses it while changing the city: the disconnect panel; retry reloads the form.
        TurboServiceActivity turbo = Robolectric.buildActivity(TurboServiceActivity.class).setup().get();
        AppRun.waitFor(() -> turbo.bodyLayout.getVisibility() == View.VISIBLE);
        AppRun.network(false);
        pick(turbo, R.id.province_layout, "bur", "Bursa");
        AppRun.waitFor(() -> turbo.disconnectLayout.getVisibility() == View.VISIBLE);
        AppRun.network(true);
        tap(turbo.disconnectTryAgainButton);
        AppRun.waitFor(() -> turbo.bodyLayout.getVisibility() == View.VISIBLE);
        // The retry reloads the whole form, so the city falls back to İstanbul instead of the
        // Bursa picked while offline.
        assertEquals("İstanbul", turbo.provinceText.getText().toString());

        // Turbo loses it before sending: nothing is sent; the retry sends the form.
        pick(turbo, R.id.productcategory_layout, "akı", "Akıllı Telefon");
        fill(turbo, "Can Demir", "can.offline@example.com", "05321112255");
        AppRun.network(false);
        tap(turbo.sendButton);
        AppRun.waitFor(() -> turbo.disconnectLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, turbo.bodyLayout.getVisibility());
        // The check happens before anything is sent: the loading dialog is hidden and the server
        // holds no request for this e-mail.
        assertTrue(!turbo.loadingDialog.isShowing() && stored("can.offline@example.com") == null);
        AppRun.network(true);
        // The disconnect panel's retry sends the already filled form; cityId 34 shows it went out
        // with İstanbul, the city from the reload.
        assertTrue(submit(turbo, turbo.disconnectTryAgainButton).startsWith("Servis talebiniz alındı."));
        assertEquals("34", stored("can.offline@example.com").get("cityId"));
    }

    @Test
    public void aWifiOnlyDeviceOnWifiLoadsTheForm() {
        // A Wi-Fi-only tablet has no mobile network at all.
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removing the mobile network info while Wi-Fi is connected must still count as online.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        JetServiceActivity form = Robolectric.buildActivity(JetServiceActivity.class).setup().get();
        // Waiting for either panel keeps a wrong offline decision from hanging the test; the
        // county check then fails if the body never loaded.
        AppRun.waitFor(() -> form.bodyLayout.getVisibility() == View.VISIBLE || form.disconnectLayout.getVisibility() == View.VISIBLE);
        assertEquals("Kadıköy", form.countyText.getText().toString());
    }

    @Test
    public void aServerErrorShowsTheErrorPanelAndRetryRecovers() {
        // Turbo's first load meets a failing server: the error panel with its code; retry loads.
        AppRun.serverFails();
        TurboServiceActivity turbo = Robolectric.buildActivity(TurboServiceActivity.class).setup().get();
        AppRun.waitFor(() -> turbo.errorLayout.getVisibility() == View.VISIBLE);
        // A failed load and a failed send are expected to show different error codes.
        assertEquals("Hata Kodu : 0x060", turbo.errorCodeText.getText().toString());
        AppRun.serverRestored();
        tap(turbo.errorTryAgainButton);
        AppRun.waitFor(() -> turbo.bodyLayout.getVisibility() == View.VISIBLE);
        assertEquals("Kadıköy", turbo.countyText.getText().toString());

        // Jet's sending meets it: the error panel; retry sends the same form.
        JetServiceActivity jet = Robolectric.buildActivity(JetServiceActivity.class).setup().get();
        AppRun.waitFor(() -> jet.bodyLayout.getVisibility() == View.VISIBLE);
        pick(jet, R.id.productcategory_layout, "diz", "Dizüstü Bilgisayar");
        fill(jet, "Elif Şahin", "elif.retry@example.com", "02121234567");
        AppRun.serverFails();
        tap(jet.sendButton);
        AppRun.waitFor(() -> jet.errorLayout.getVisibility() == View.VISIBLE);
        // Here the failure happens during sending, so the code differs from the load failure
        // above.
        assertEquals("Hata Kodu : 0x050", jet.errorCodeText.getText().toString());
        assertTrue(!jet.loadingDialog.isShowing() && stored("elif.retry@example.com") == null);
        AppRun.serverRestored();
        assertTrue(submit(jet, jet.errorTryAgainButton).startsWith("Servis talebiniz alındı."));
        // The retry sends the form unchanged, including the district that was preselected on load.
        assertEquals("3401", stored("elif.retry@example.com").get("districtId"));
    }

    // A user's steps

    /** Waits as long as a user would between taps (the app drops taps within 600 ms), then taps. */
    private static void tap(View view) {
        // Idling the main looper advances the clock past the tap guard and also runs any work
        // still posted from the previous step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertTrue(view.performClick());
    }

    /** Opens a picker, types into its search box and taps the one row left. */
    private static void pick(Activity form, int field, String typed, String row) {
        tap(form.findViewById(field));
        // getLatestDialog returns the picker just opened by the tap.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.search_input)).setText(typed);
        ListView list = dialog.findViewById(R.id.item_container);
        // The list filters the typed text asynchronously; the test waits until exactly one row is
        // left, so the typed prefix must match a single entry.
        AppRun.waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(row, list.getAdapter().getItem(0));
        // Clicks the first row through the list's item-click path with a freshly made row view, as
        // a user's tap would.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue(!dialog.isShowing());
        // Each picker field writes its choice to its own text view; any field other than product
        // category or province is taken to be the county.
        assertEquals(row, text(form, field == R.id.productcategory_layout ? R.id.productcategory_text
                : field == R.id.province_layout ? R.id.province_text : R.id.county_text));
    }

    /**
     * Address, fault and IMEI are fixed for every request; the tests assert the fault and IMEI on
     * the stored request.
     */
    private static void fill(Activity form, String name, String email, String phone) {
        ((EditText) form.findViewById(R.id.name_surname_input)).setText(name);
        ((EditText) form.findViewById(R.id.email_input)).setText(email);
        ((EditText) form.findViewById(R.id.phone_input)).setText(phone);
        ((EditText) form.findViewById(R.id.address_input)).setText("Atatürk Cad. No:5");
        ((EditText) form.findViewById(R.id.fault_input)).setText("Masaüstü açılmıyor");
        ((EditText) form.findViewById(R.id.imei_input)).setText("356938035643809");
    }

    private static String submit(Activity form) {
        // The form's own send button; the retry paths pass the panel's retry button instead.
        return submit(form, form.findViewById(R.id.send_item));
    }

    /** Taps the button, waits for the success screen and returns the text it shows. */
    private static String submit(Activity form, View button) {
        tap(button);
        // Peeking does not remove the intent, so the poll cannot lose it; the next line then takes
        // it.
        AppRun.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(SuccessActivity.class.getName(), next.getComponent().getClassName());
        return text(Robolectric.buildActivity(SuccessActivity.class, next).setup().get(), R.id.message);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first stored request with this e-mail, or null when the server has none, which
     * the refusal and failure tests rely on.
     */
    private static Map<String, String> stored(String email) {
        List<Map<String, String>> requests = BackendServer.serviceRequests();
        for (Map<String, String> request : requests) {
            if (email.equals(request.get("email"))) return request;
        }
        return null;
    }
}
