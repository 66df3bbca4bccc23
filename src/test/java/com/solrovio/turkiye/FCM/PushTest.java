/*
 * Drives the push-notification code end to end under Robolectric against the local BackendServer.
 * It covers the registration that runs after boot and on a new token, and the message handling
 * that shows notifications or starts the updater. Network state is set through Robolectric's
 * ConnectivityManager shadow, and work progress is polled through WorkManager under the worker's
 * class-name tag. AppRun.waitFor waits for conditions, and short sleeps give time to show that
 * nothing further happens.
 */
package com.solrovio.turkiye.FCM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import backend.BackendServer;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.solrovio.turkiye.gui.MainActivity;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import testutil.AppRun;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @BeforeClass
    public static void server() {
        BackendServer.startOnce();
    }

    @Test
    public void bootRegistersTheSessionAndTheTokenOnce() throws Exception {
        AppRun.startProviders();
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences login = app.getSharedPreferences("LoginData", 0);
        // The stored Id is the connection id sent with the token, checked against the server
        // below.
        login.edit().putString("Id", "1000").apply();
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        // The expected session id is the MD5 of the token as lowercase hex. %032x pads with zeros,
        // so a digest starting with a zero byte still gives 32 characters.
        String sessionId = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(token.getBytes())));

        // After boot the registration waits for a working network, then stores the session and the token.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        WorkManager workManager = WorkManager.getInstance(app);
        AppRun.waitFor(() -> state(workManager) == WorkInfo.State.ENQUEUED);
        // The pause shows that the work stays enqueued, rather than running at once, while no
        // validated network exists.
        Thread.sleep(300);
        assertEquals(WorkInfo.State.ENQUEUED, state(workManager));
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // INTERNET and VALIDATED are both set, and each registered callback is invoked directly
        // with the new capabilities so the code waiting on the network sees the change.
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), validated);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onCapabilitiesChanged(connectivity.getActiveNetwork(), validated);
        }
        // sentToken in LoginData equals the token once registration has sent it, so it marks
        // completion.
        AppRun.waitFor(() -> token.equals(login.getString("sentToken", null)));
        assertEquals(WorkInfo.State.SUCCEEDED, state(workManager));
        assertEquals("1000", BackendServer.pushTokens().get(token).get("connectionId"));
        assertEquals(sessionId, login.getString("sessionId", null));
        assertEquals(Build.MODEL, session(sessionId).get("model"));

        // A new token runs the registration again: a new session, but the token already sent is not sent again.
        login.edit().putString("Id", "2000").apply();
        // Build.MODEL is swapped so the second registration can be told apart on the server, and
        // the finally block restores it for later tests.
        String model = Build.MODEL;
        ReflectionHelpers.setStaticField(Build.class, "MODEL", "second run");
        try {
            // onNewToken with the same token runs registration again. The session id derives from
            // the unchanged token, so the same stored session is expected to show the new model.
            Robolectric.buildService(FCMMessageReceivedService.class).create().get().onNewToken(token);
            AppRun.waitFor(() -> "second run".equals(session(sessionId).get("model")));
            // The sleep leaves time for a token resend, which must not happen.
            Thread.sleep(300);
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "MODEL", model);
        }
        // The connection id is still 1000 although Id is now 2000, so the token that was already
        // sent was not registered again.
        assertEquals("1000", BackendServer.pushTokens().get(token).get("connectionId"));
    }

    /** The state of the first registration work. */
    private static WorkInfo.State state(WorkManager workManager) {
        try {
            // Looks the work up by the worker's class-name tag. The first entry counts as the
            // registration work, and null means none is queued yet.
            List<WorkInfo> work = workManager.getWorkInfosByTag(FCMRegistrationWorker.class.getName()).get();
            return work.isEmpty() ? null : work.get(0).getState();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void messagesNotifyOrStartTheUpdater() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FCMMessageReceivedService service = Robolectric.buildService(FCMMessageReceivedService.class).create().get();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Port 0 picks a free port, and the server hands out an 8×8 PNG so the big-picture
        // download is tested without outside network.
        HttpServer images = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        byte[] png = png();
        images.createContext("/kampanya.png", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        images.start();
        try {
            service.onMessageReceived(new RemoteMessage.Builder().addData("type", "100").addData("title", "Kampanya")
                    .addData("message", "İndirim başladı").addData("url", "https://example.com/kampanya")
                    .addData("image", "http://localhost:" + images.getAddress().getPort() + "/kampanya.png").build());
        } finally {
            // The server stops only after onMessageReceived returns, so the image must already be
            // fetched when the notification is read below.
            images.stop(0);
        }
        Notification shown = shadowOf(notifications).getNotification(0);
        // A type 100 message posts on channel 1001, and the channel must exist in the manager
        // afterwards.
        assertEquals("1001", shown.getChannelId());
        assertNotNull(notifications.getNotificationChannel("1001"));
        assertEquals("Kampanya", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("İndirim başladı", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(Notification.BigPictureStyle.class.getName(), shown.extras.getString(Notification.EXTRA_TEMPLATE));
        // Because the message has a url, the tap intent is a VIEW of that address.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        assertEquals("https://example.com/kampanya", tap.getDataString());
        notifications.cancelAll();

        // The notification payload gives title and body; without a url the tap opens the home screen.
        service.onMessageReceived(new RemoteMessage.Builder().addData("type", "100").setNotification("Duyuru", "Yeni ürünler").build());
        shown = shadowOf(notifications).getNotification(0);
        assertEquals("Duyuru", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Yeni ürünler", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        notifications.cancelAll();

        // Type 200, an empty title or body, and the update title show nothing.
        service.onMessageReceived(message("200", "Sessiz", "Gösterilmez"));
        service.onMessageReceived(message("100", "", "Başlıksız"));
        service.onMessageReceived(message("100", "Gövdesiz", ""));
        service.onMessageReceived(message("100", "Yeni Güncelleme Bulundu", "Sürüm 2"));
        // None of the four messages above posted anything, so the manager still holds no
        // notifications.
        assertEquals(0, shadowOf(notifications).size());

        // 300 starts the OTA updater on Wi-Fi only; 400 starts the update check and notifies.
        service.onMessageReceived(message("300", "", ""));
        assertNull(shadowOf(service).getNextStartedActivity());
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network info lets the next type 300 message start the updater.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        service.onMessageReceived(message("300", "", ""));
        Intent update = shadowOf(service).getNextStartedActivity();
        assertEquals("com.solrovio.ota.DOWNLOAD", update.getAction());
        // The app extra carries the package name to the updater.
        assertEquals(app.getPackageName(), update.getStringExtra("app"));
        assertEquals(0, shadowOf(notifications).size());
        service.onMessageReceived(message("400", "Güncelleme", "Yeni sürüm hazır"));
        assertEquals("com.solrovio.ota.DOWNLOAD", shadowOf(service).getNextStartedActivity().getAction());
        assertEquals("Güncelleme", shadowOf(notifications).getNotification(0).extras.getString(Notification.EXTRA_TITLE));
    }

    /**
     * Builds a data-only message, where an empty string gives an empty title or body for the
     * checks above.
     */
    private static RemoteMessage message(String type, String title, String body) {
        return new RemoteMessage.Builder().addData("type", type).addData("title", title).addData("message", body).build();
    }

    /**
     * Finds a stored session by id and returns an empty map when none matches, so a later get
     * returns null instead of throwing.
     */
    private static Map<String, String> session(String sessionId) {
        for (Map<String, String> session : BackendServer.sessions()) {
            if (sessionId.equals(session.get("sessionId"))) return session;
        }
        return Map.of();
    }

    /**
     * An 8×8 image in one solid colour, encoded as PNG by ImageIO.
     */
    private static byte[] png() throws Exception {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) image.setRGB(x, y, 0xCC2222);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
