// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (the service is not rebuilt here):
// an Android Service whose hooks a run calls with the RemoteMessage or token it builds.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /** Called for each message delivered to the app; the base class does nothing with it. */
    public void onMessageReceived(RemoteMessage message) {
    }

    /** Called when the app's token changes; the base class does nothing with it. */
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Null here; the library's service binds and dispatches incoming messages to these hooks.
        return null;
    }
}
