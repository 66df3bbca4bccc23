/*
 * A WorkManager job asks Firebase for the current token and passes the result to FCMTokenReceived
 * together with this worker. The static createSession and sendToken methods each take a worker and
 * a token and call the API client. Both store results in the private "LoginData" preferences.
 * createSession saves "sessionId" as the hex MD5 of the token. sendToken saves "sentToken" and
 * reads it back so that an unchanged token is not sent again.
 */
package com.solrovio.turkiye.FCM;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.casper.api.CasperApiClient;
import app.casper.api.ObjectFactory;
import app.ui.nav.SessionManager;

import com.google.firebase.messaging.FirebaseMessaging;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;

import app.model.ApiResponse;

import listener.FCMTokenReceived;

public class FCMRegistrationWorker extends Worker {
    /**
     * The context is kept so the static methods can reach SharedPreferences through the worker
     * instance.
     */
    public final Context context;

    public FCMRegistrationWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @Override
    public final Result doWork() {
        Log.w("PUSHAPPLOG", "registerFCM: REGISTERING");
        // The token request completes asynchronously, so success is returned before registration
        // happens, and WorkManager never retries a registration that fails later.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new FCMTokenReceived(this, 10));
        return Result.success();
    }

    public static void createSession(FCMRegistrationWorker worker, String token) {
        Log.w("PUSHAPPLOG", "createSession: CREATING");
        try {
            SessionManager.getInstance();
            // session id is the hex-encoded MD5 of the token
            String hashed;
            try {
                // getBytes uses the platform default charset. MD5 gives 16 bytes, so the hex
                // string is 32 characters long.
                byte[] digest = MessageDigest.getInstance("MD5").digest(token.getBytes());
                StringBuffer hex = new StringBuffer();
                for (int i = 0; i < digest.length; i++) {
                    // OR-ing in 0x100 forces three hex digits, and substring keeps the last two.
                    // For example, byte 0x0A becomes "10a" and then "0a", and byte -1 is masked to
                    // 0xff, becomes "1ff" and then "ff".
                    hex.append(Integer.toHexString(digest[i] & 0xff | 0x100).substring(1, 3));
                }
                hashed = hex.toString();
            } catch (NoSuchAlgorithmException e) {
                // Without MD5 the session is created with a null id, and on success that null is
                // stored as sessionId.
                hashed = null;
            }
            ObjectFactory.getInstance();
            CasperApiClient client = new CasperApiClient(worker.getApplicationContext());
            SessionManager.getInstance();
            // first non-loopback IPv4 address of the device
            String ipAddress = null;
            try {
                Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
                // The labeled break leaves both loops at the first match, and ipAddress stays null
                // when nothing matches or a SocketException occurs.
                search:
                while (interfaces.hasMoreElements()) {
                    Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                    while (addresses.hasMoreElements()) {
                        InetAddress address = addresses.nextElement();
                        if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                            ipAddress = address.getHostAddress();
                            break search;
                        }
                    }
                }
            } catch (SocketException e) {
                e.printStackTrace();
            }
            String brand = "", model = "", version = "";
            try {
                model = Build.MODEL;
            } catch (Exception ignored) {
            }
            try {
                brand = Build.BRAND;
            } catch (Exception ignored) {
            }
            try {
                // Spaces are replaced by underscores, so "8.1 Go" is sent as "8.1_Go".
                version = Build.VERSION.RELEASE.replace(" ", "_");
            } catch (Exception ignored) {
            }
            ApiResponse response = client.createSession(ipAddress, model, brand, version, hashed);
            // Any status containing "true" counts as success, and only then is sessionId written.
            if (response.status.contains("true")) {
                SharedPreferences settings = worker.context.getSharedPreferences("LoginData", Context.MODE_PRIVATE);
                @SuppressLint("CommitPrefEdits") SharedPreferences.Editor prefsEditor = settings.edit();
                prefsEditor.putString("sessionId", hashed).apply();
            } else
                Log.w("PUSHAPPLOG", "createSession: failed, detail;" + response.id);
        } catch (Exception e) {
            // This also catches a null response or a null status, so no failure here escapes to
            // the caller.
            Log.w("PUSHAPPLOG", "createSession: failed, detail;" + e.getMessage());
        }
    }
    /**
     * The method does nothing for a null token or one equal to the stored sentToken. Because the
     * default is "", the first token is always sent.
     */
    public static void sendToken(FCMRegistrationWorker worker, String token) {
        SharedPreferences settings = worker.context.getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        String sentToken = settings.getString("sentToken", "");
        if (token != null && !token.equals(sentToken)) {
            // The value is read from "LoginData" under "Id", and "" is passed when it was never
            // stored.
            String connectionID = settings.getString("Id", "");
            try {
                ObjectFactory.getInstance();
                CasperApiClient client = new CasperApiClient(worker.getApplicationContext());
                String brand = "";
                try {
                    brand = Build.BRAND;
                } catch (Exception ignored) {
                }
                // The last argument is true only when the brand, lowercased and trimmed, equals
                // one fixed value.
                ApiResponse response = client.sendWebPushToken(token, connectionID, brand.toLowerCase().trim().equals("casper"));
                if (response.status.contains("true")) {
                    @SuppressLint("CommitPrefEdits") SharedPreferences.Editor prefsEditor = settings.edit();
                    // The token is recorded only after the server accepts it, so a failed send is
                    // retried the next time a token arrives.
                    prefsEditor.putString("sentToken", token).apply();
                } else
                    Log.w("PUSHAPPLOG", "sendToken: failed, detail;" + response.id);
            } catch (Exception e) {
                Log.w("PUSHAPPLOG", "sendToken: failed, detail;" + e.getMessage());
            }
        }
    }
}
