package com.solrovio.turkiye.gui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.solrovio.turkiye.R;
import com.google.android.material.timepicker.a_2;
import com.google.android.youtube.player.YouTubePlayerView;

import g5.c_2;
import g5.d_2;
import g5.e_2;
import g5.f_2;
import g5.g_2;

import h5.k_2;
import h5.l_2;
import h5.v_2;

import app.ui.ImmersiveModeListener;

import y0.o;

/**
 * Full-screen YouTube player for the video id passed in the intent.
 */
public class YouTubeActivity extends c_2 implements e_2 {

    /**
     * Static, so it is shared by all instances. Each onCreate overwrites it with the "VideoId"
     * extra, which becomes null when the extra is absent.
     */
    public static String videoId = "-m3V8w_7vhk";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_youtube);

        /*Immersive Mode*/
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN);

        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new ImmersiveModeListener(getWindow().getDecorView()));

        videoId = getIntent().getStringExtra("VideoId");

        YouTubePlayerView view = this.findViewById(R.id.youtube_player_view);

        // Initializes the player view and connects it to the YouTube service.
        a_2.d("Developer key cannot be null or empty", "com.google.youtube.api");
        // The saved player state is read before connecting and cleared at the end of onCreate
        // whether or not a connection was started.
        c_2 playerActivity = view.k.a;
        Bundle playerState = playerActivity.l;

        // Connection starts only when no client and no listener are set yet. A repeated call skips
        // straight to clearing the state.
        if (view.m == null && view.q == null) {
            view.q = this;
            view.p = playerState;

            k_2 loadingView = view.o;
            loadingView.i.setVisibility(View.VISIBLE);
            loadingView.j.setVisibility(View.GONE);

            Context context = view.getContext();
            f_2 connectionListener = new f_2(view, playerActivity);
            g_2 failureListener = new g_2(view);
            String packageName = context.getPackageName();

            String versionName;
            try {
                // A missing PackageInfo for this app's own package is treated as fatal.
                versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                throw new IllegalStateException("Cannot retrieve calling Context's PackageInfo", e);
            }

            l_2 client = new l_2(context, packageName, versionName, connectionListener, failureListener);
            view.l = client;

            d_2 success = d_2.SUCCESS;
            client.j = true;
            Context clientContext = client.a;

            d_2 status;
            try {
                PackageManager packageManager = clientContext.getPackageManager();
                String servicePackage = v_2.a(clientContext);

                // 64 is PackageManager.GET_SIGNATURES, which the signature check needs.
                if (!g5.a_2.a(packageManager.getPackageInfo(servicePackage, 64))) {
                    status = d_2.SERVICE_INVALID;
                } else {
                    boolean updateRequired = true;

                    Resources resources = null;
                    try {
                        resources = clientContext.getPackageManager().getResourcesForApplication(servicePackage);
                    } catch (PackageManager.NameNotFoundException e) {
                        // without its resources the service counts as outdated
                    }

                    if (resources != null) {
                        int identifier = resources.getIdentifier("youtube_api_version_code", "integer",
                                servicePackage.equals("com.google.android.youtube.googletvdev")
                                        ? "com.google.android.youtube.googletv" : servicePackage);
                        // The stored code divided by 100 must be at least 12. For example, 1250
                        // gives 12 and passes, while 1199 gives 11 and requires an update. A
                        // missing resource also counts as outdated.
                        if (identifier != 0 && 12 <= resources.getInteger(identifier) / 100) {
                            updateRequired = false;
                        }
                    }

                    // Order of outcomes: missing package, invalid signature, outdated version,
                    // disabled app, then success.
                    if (updateRequired) {
                        status = d_2.SERVICE_VERSION_UPDATE_REQUIRED;
                    } else if (!packageManager.getApplicationInfo(servicePackage, 0).enabled) {
                        status = d_2.SERVICE_DISABLED;
                    } else {
                        status = success;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                status = d_2.SERVICE_MISSING;
            }

            Handler handler = client.b;
            Message message;
            if (status != success) {
                // Failures are reported by posting message 3 with the status rather than by
                // throwing.
                message = handler.obtainMessage(3, status);
                handler.sendMessage(message);
            } else {
                Intent intent = new Intent("com.google.android.youtube.api.service.START").setPackage(v_2.a(clientContext));

                // A leftover connection is torn down before a new one is bound.
                if (client.i != null) {
                    Log.e("YouTubeClient", "Calling connect() while still connected, missing disconnect().");
                    client.c();
                }

                client.i = new o(client, 1);
                // 129 includes BIND_AUTO_CREATE (1). A refused bind is reported the same way as a
                // status failure.
                if (!clientContext.bindService(intent, client.i, 129)) {
                    message = handler.obtainMessage(3, d_2.ERROR_CONNECTING_TO_SERVICE);
                    handler.sendMessage(message);
                }
            }
        }

        playerActivity.l = null;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // This is the same flag set as in onCreate, and the two lists must stay identical.
        getWindow().getDecorView()
                .setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                );
    }
}
