// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (the service is not rebuilt here):
// getToken completes a real play-services-tasks Task with a token generated once per process and
// kept.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.security.SecureRandom;

public final class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private String token;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    public Task<String> getToken() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        // Completes at once with a token made on the device; the library fetches its token from
        // the FCM backend asynchronously.
        source.setResult(currentToken());
        return source.getTask();
    }

    private synchronized String currentToken() {
        if (token == null) {
            byte[] bytes = new byte[24];
            new SecureRandom().nextBytes(bytes);
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) hex.append(String.format("%02x", b));
            token = hex.toString();
        }
        return token;
    }
}
