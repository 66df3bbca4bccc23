/*
 * Builds the app's single high-importance notification channel. The caller still has to register
 * the channel with NotificationManager before any notification can be posted to it.
 */
package channel;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * The push notifications' channel. Its id "1001" is the one FCMMessageReceivedService posts to.
 */
public final class NotificationChannels {

    /**
     * The constructor is private, so the class is used only through its static factory.
     */
    private NotificationChannels() {
    }

    /**
     * NotificationChannel exists only from API 26 (O), so the caller must check the version first.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    public static NotificationChannel createDefaultChannel() {
        return new NotificationChannel("1001", "Bildirimler", NotificationManager.IMPORTANCE_HIGH);
    }
}
