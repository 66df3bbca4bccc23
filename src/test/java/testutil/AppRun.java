/*
 * Puts a Robolectric run into the state the app's code expects and lets a test wait on the app's
 * threads. startProviders resets WorkManager's and AppInitializer's static singletons, then
 * creates the startup provider. network sets the shadow ConnectivityManager's mobile and Wi-Fi
 * entries. serverFails and serverRestored share realClient: the first saves
 * e2.HttpClientHolder.httpClient and installs a failing copy, and the second puts the saved client
 * back. waitFor drives the main looper while polling a condition.
 */
package testutil;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import androidx.work.impl.WorkManagerImpl;

import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * What a run needs beside the app: the manifest's startup provider (Android creates it before the
 * app runs; Robolectric leaves it to the run), the network and server states a run sets, and
 * waiting for the app's worker threads.
 */
public final class AppRun {
    /**
     * Holds the holder's client as it was before the first serverFails, and is null while no
     * failing client is installed. It is saved only when null, so calling serverFails twice still
     * wraps the app's client, not the failing one.
     */
    private static OkHttpClient realClient;

    private AppRun() {
    }

    /**
     * Creates the manifest's androidx.startup provider, which initialises WorkManager, as a new
     * process would: the singletons an earlier test's application left behind are dropped first.
     */
    public static void startProviders() {
        // These statics must be cleared before the provider is created. AppInitializer reuses an
        // existing sInstance, and WorkManager will not initialise over existing instances, so
        // WorkManager would otherwise stay bound to the earlier application.
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDelegatedInstance", null);
        ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);
        Robolectric.setupContentProvider(InitializationProvider.class, "com.solrovio.turkiye.androidx-startup");
    }

    /** Mobile data connected or not; Wi-Fi off. */
    public static void network(boolean on) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State state = on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        NetworkInfo.DetailedState detailed = on ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
        // Both entries are marked available (the true argument), so only the mobile entry's
        // connected state changes between calls. Wi-Fi is always disconnected.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE,
                ShadowNetworkInfo.newInstance(detailed, ConnectivityManager.TYPE_MOBILE, 0, true, state));
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
    }

    /** The server answers every call with its failure answer and HTTP 500 until {@link #serverRestored()}. */
    public static void serverFails() {
        if (realClient == null) realClient = e2.HttpClientHolder.httpClient;
        // The added interceptor never calls chain.proceed, so no call reaches the network. Because
        // it is appended last, the saved client's own interceptors still run before it.
        e2.HttpClientHolder.httpClient = realClient.newBuilder().addInterceptor(chain -> new Response.Builder().request(chain.request())
                .protocol(Protocol.HTTP_1_1).code(500).message("Server Error")
                .body(ResponseBody.create(MediaType.parse("application/json"), "{\"status\":\"false\",\"message\":\"Sunucu hatası.\"}"))
                .build()).build();
    }

    /** The app's own HTTP client again. */
    public static void serverRestored() {
        // Without an earlier serverFails, this leaves the holder as it is. Clearing realClient
        // lets the next serverFails save the current client again.
        if (realClient != null) e2.HttpClientHolder.httpClient = realClient;
        realClient = null;
    }

    /** Runs the main looper until the condition holds, giving worker threads up to ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is tested only after an idle and a check of the condition, so a condition
        // that becomes true during the last idle still passes.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
