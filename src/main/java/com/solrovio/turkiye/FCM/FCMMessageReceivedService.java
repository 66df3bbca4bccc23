/*
 * Handles incoming push messages and token refreshes. onMessageReceived reads the data payload,
 * where the "type" key decides the path: "200" is dropped silently, "300" starts a Wi-Fi-only
 * update request, and "400" starts an update check. Every type except "200" and "300" then goes on
 * to showNotification. showNotification builds a tap target (the payload URL or MainActivity),
 * attaches the downloaded image unless it is blank, and posts on channel "1001". onNewToken queues
 * the same network-constrained FCMRegistrationWorker as the boot receiver.
 */
package com.solrovio.turkiye.FCM;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import app.ui.nav.SessionManager;

import com.solrovio.turkiye.R;
import com.solrovio.turkiye.gui.MainActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import channel.NotificationChannels;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

public class FCMMessageReceivedService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        String imageUri = data.get("image");
        String url = data.get("url");
        // Title and body come from the notification block when one is present. Otherwise they come
        // from the data keys "message" and "title".
        String messageBody = notification == null ? data.get("message") : notification.getBody();
        String messageTitle = notification == null ? data.get("title") : notification.getTitle();
        try {
            // A missing "type" makes requireNonNull throw, and the catch at the end only logs the
            // payload. For example, {"title":"A","message":"B"} with no type shows nothing.
            switch (Objects.requireNonNull(data.get("type"))) {
                case "200":
                    return;
                case "300":
                    forceUpdate();
                    return;
                // This case has no return, so after checkUpdate execution falls through to the
                // notification steps below, just like an unknown type.
                case "400":
                    checkUpdate();
                default:
                    break;
            }
            if (messageBody == null || messageTitle == null || messageBody.isEmpty() || messageTitle.isEmpty())
                return;
            // A message with exactly this fixed title is suppressed even when type is "400" or
            // unknown.
            if ("Yeni G\u00fcncelleme Bulundu".equals(messageTitle)) return;
            Bitmap icon = null;
            // Any failure to fetch the image, including a null or malformed "image" value, only
            // leaves icon null. The notification is still shown, just without a picture. The
            // connection is closed either way.
            HttpURLConnection connection = null;
            try {
                URL imageURL = new URL(imageUri);
                connection = (HttpURLConnection) imageURL.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream inputStream = connection.getInputStream();
                icon = BitmapFactory.decodeStream(inputStream);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (connection != null) connection.disconnect();
            }
            // url may be null here, and showNotification treats null the same as empty.
            showNotification(messageBody, messageTitle, icon, url);
        } catch (NullPointerException ignored) {
            Log.w("PUSHAPPLOG", "onMessageReceived: NullPointerException ->" + data);
        }
    }

    @Override
    public final void onNewToken(String token) {
        Log.d("PUSHAPPLOG", "Refreshed token");
        Constraints.Builder constraintsBuilder = new Constraints.Builder();
        constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
        Constraints constraints = constraintsBuilder.build();
        OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(FCMRegistrationWorker.class);
        requestBuilder.setConstraints(constraints);
        OneTimeWorkRequest workRequest = requestBuilder.build();

        WorkManager
                .getInstance(getApplicationContext())
                .enqueue(Collections.singletonList(workRequest));
    }


    public final void showNotification(String messageBody, String messageTitle, Bitmap icon, String url) {
        Intent tapIntent;
        // A non-empty url opens whatever app handles it. A null or empty url opens MainActivity
        // instead.
        if (url != null && !url.isEmpty()) {
            tapIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
        } else {
            tapIntent = new Intent(this, MainActivity.class);
        }
        tapIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent;
        // Android 12 and later require a mutability flag, so FLAG_IMMUTABLE is set from API 23 up.
        // Older releases pass 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            pendingIntent = PendingIntent.getActivity(this, 0, tapIntent, PendingIntent.FLAG_IMMUTABLE);
        else
            pendingIntent = PendingIntent.getActivity(this, 0, tapIntent, 0);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // On API 26 and later the system posts the notification only into an existing channel with
        // this id.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "1001");
        notificationBuilder.setSmallIcon(R.drawable.ic_notification);
        notificationBuilder.setContentTitle(messageTitle);
        notificationBuilder.setContentText(messageBody);
        notificationBuilder.setSound(defaultSoundUri);
        notificationBuilder.setContentIntent(pendingIntent);

        // only attach the picture when it is not a blank bitmap
        if (icon != null &&
                !icon.sameAs(Bitmap.createBitmap(icon.getWidth(), icon.getHeight(),
                        icon.getConfig()))) {
            NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
            style.bigPicture(icon);
            notificationBuilder.setStyle(style);
        }

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Creating a channel whose id already exists changes nothing important, so calling this
        // for every message is harmless.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
            notificationManager.createNotificationChannel(NotificationChannels.createDefaultChannel());

        // The id is fixed at 0, so each new notification replaces the one shown before it.
        notificationManager.notify(0, notificationBuilder.build());
    }

    public final void checkUpdate() {
        // The action and the package-name extra ask an external update handler to fetch this app.
        // NEW_TASK is required because the activity is started from a service context.
        Intent updateIntent = new Intent("com.solrovio.ota.DOWNLOAD");
        updateIntent.putExtra("app", getPackageName());
        // setFlags overwrites any earlier flags, and the addFlags calls then OR in the rest.
        updateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        updateIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        updateIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        updateIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        updateIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        updateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        updateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            startActivity(updateIntent);
        } catch (ActivityNotFoundException e) {
            Log.w("PUSHAPPLOG", "checkUpdate: " + e);
        }
    }

    public final void forceUpdate() {
        SessionManager.getInstance();
        // getActiveNetworkInfo returns null when there is no connection. Such messages, and any
        // received off Wi-Fi, are dropped with no later retry.
        NetworkInfo info = ((ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // only download the update over Wi-Fi
        if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
            Intent updateIntent = new Intent("com.solrovio.ota.DOWNLOAD");
            updateIntent.putExtra("app", getPackageName());
            updateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            updateIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            updateIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            updateIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            updateIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            updateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            updateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            try {
                startActivity(updateIntent);
            } catch (ActivityNotFoundException e) {
                Log.w("PUSHAPPLOG", "forceUpdate: " + e);
            }
        }
    }
}
