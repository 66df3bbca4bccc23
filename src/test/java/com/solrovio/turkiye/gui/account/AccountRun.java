/*
 * Helpers shared by the account-screen tests under Robolectric. They move the main looper's clock
 * forward so that taps and snackbars behave as they would on a device. They read back every
 * visible text from an activity and the dialog on top of it. They also call the backend directly
 * to create accounts, check logins and write a stored login. The network helpers replace the
 * static client in e2.HttpClientHolder, so serverDown and requestThreads affect every later
 * request in the same test. requestThreads wraps whatever client is current at the time it is
 * called.
 */
package com.solrovio.turkiye.gui.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWebView;

import app.casper.api.CasperApiClient;
import app.model.Account;
import app.model.ApiResponse;
import okhttp3.OkHttpClient;
import testutil.AppRun;

/** What the account screens' runs share: taps as a user makes them, the screen's text, the server's accounts. */
public final class AccountRun {
    private AccountRun() {
    }

    /** A tap after a pause (the app drops taps that come within 600 ms of the one before). */
    public static void tap(View view) {
        // One second of virtual time is more than the 600 ms gap, so two taps in a row both count.
        // Idling also runs any main-thread work that falls due in that second before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    /** The snackbar on screen runs out its time (a long one shows 2.75 s), so that the next one shows. */
    public static void messageTimesOut() {
        // Three seconds is more than 2.75 s, so the old snackbar is gone before the caller
        // triggers the next message, and waitForText cannot match the stale text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** The texts shown in the activity's window and in the dialog on top of it. */
    public static String screen(Activity activity) {
        StringBuilder text = new StringBuilder();
        // The window's text comes first, then the dialog's, each piece followed by a newline;
        // callers therefore search the result with contains rather than testing for equality.
        collect(activity.getWindow().getDecorView(), text);
        // Only the latest dialog is read; if it has already been dismissed, the isShowing test
        // skips it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) collect(dialog.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        // isShown also looks at the view's ancestors, so a hidden container drops its whole
        // subtree, and an error label that is gone never reaches the result.
        if (!view.isShown()) return;
        // Buttons and edit texts extend TextView, so their labels and typed input are collected
        // too.
        if (view instanceof TextView) text.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            // Depth first, in child order, so the texts come out in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text);
        }
    }

    /** Waits (running the worker threads and the main looper) until the screen shows the text. */
    public static void waitForText(Activity activity, String expected) {
        try {
            // The condition rebuilds the whole screen text on every check, so text in a dialog
            // that opens later is still found.
            AppRun.waitFor(() -> screen(activity).contains(expected));
        } catch (AssertionError e) {
            // waitFor's failure is replaced by one that also prints the current screen text, so a
            // failed run shows what was actually shown.
            throw new AssertionError("no \"" + expected + "\" on the screen:\n" + screen(activity));
        }
    }

    /** The page the web view was given finishes loading (Robolectric loads a page only once told how it ends). */
    public static void pageLoads(WebView view) {
        ShadowWebView web = shadowOf(view);
        // The client callbacks run first, so the page-finished handling fires; in these tests the
        // register buttons become enabled only after this step.
        web.performSuccessfulPageLoadClientCallbacks();
        // The view must have been given its page through loadData; the reload reuses the same
        // data, MIME type and encoding, and the idle then runs the work it posted.
        ShadowWebView.LoadData page = web.getLastLoadData();
        view.loadData(page.data, page.mimeType, page.encoding);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static SharedPreferences loginData() {
        // The tests read this file to check what a screen saved, and write it to make a user
        // appear logged in.
        return RuntimeEnvironment.getApplication().getSharedPreferences("LoginData", Context.MODE_PRIVATE);
    }

    public static CasperApiClient api() {
        // A new client on each call, built on the Robolectric application; the tests use it to
        // check the server's state apart from the screens.
        return new CasperApiClient(RuntimeEnvironment.getApplication());
    }

    /** A new account on the server, with an e-mail no other run uses. */
    public static Account newAccount(String password) throws IOException {
        Account account = new Account();
        account.firstName = "Deniz";
        account.lastName = "Kaya";
        // A unique address keeps repeated runs against the same backend from running into an
        // address that is already registered.
        account.email = uniqueEmail();
        account.phone = "5551234567";
        account.password = password;
        account.passwordAgain = password;
        account.referralCode = "";
        ApiResponse response = api().register(account, "false");
        // A refused registration stops the test at once with the server's message, so no later
        // step runs on an account that does not exist.
        if (!"true".equals(response.status)) throw new AssertionError(response.message);
        return account;
    }

    public static String uniqueEmail() {
        // Built from System.nanoTime, so addresses made at different moments differ: the letter u,
        // then the timer's digits, then the domain.
        return "u" + System.nanoTime() + "@example.com";
    }

    /** Whether the server takes this e-mail and password. */
    public static boolean serverTakes(String email, String password) throws IOException {
        Account account = new Account();
        account.email = email;
        account.password = password;
        // Any status other than the string "true", including null, counts as a refusal.
        return "true".equals(api().login(account, "Regular", "").status);
    }

    /** The stored login of a logged-in user, as the login screen writes it. */
    public static void storeLogin(Account account) {
        // commit writes synchronously, unlike apply, so an activity built right after this call
        // already reads these values.
        loginData().edit().putString("Authentication", "Regular").putString("Id", account.id)
                .putString("Name", account.name).putString("Surname", account.surname)
                .putString("Email", account.email).putString("Phone", account.phone)
                .putString("EmailNotify", account.emailNotify).putString("PhoneNotify", account.phoneNotify).commit();
    }

    /** No mobile or Wi-Fi connection. */
    public static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both connection types are marked disconnected, so a connectivity check through either
        // one reports no network; the backend itself is left running.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, false, NetworkInfo.State.DISCONNECTED));
        }
    }

    /** Every request fails on the way to the server. */
    public static void serverDown() {
        // The shared client is replaced outright, which drops any interceptor added earlier (for
        // example by requestThreads); every request then throws IOException before it reaches the
        // network.
        e2.HttpClientHolder.httpClient = new OkHttpClient.Builder().addInterceptor(chain -> {
            throw new IOException("server down");
        }).build();
    }

    /** From now on, the threads the app's requests run on, one per request. */
    public static List<Thread> requestThreads() {
        // A copy-on-write list, because request threads add to it while the test thread reads it.
        List<Thread> threads = new CopyOnWriteArrayList<>();
        // Built from the current client, so its earlier settings and interceptors stay. Each
        // request records the thread it runs on and goes ahead unchanged. Only requests made after
        // this call are recorded, so it has to come before the taps being watched.
        e2.HttpClientHolder.httpClient = e2.HttpClientHolder.httpClient.newBuilder().addInterceptor(chain -> {
            threads.add(Thread.currentThread());
            return chain.proceed(chain.request());
        }).build();
        return threads;
    }
}
