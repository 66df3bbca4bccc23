package com.solrovio.turkiye.application;

import android.app.Application;
import android.content.Context;

import e2.a_2;
import e2.c_2;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class App extends Application {

    @Override
    public final void onCreate() {
        super.onCreate();

        Context ctx = getApplicationContext().getApplicationContext();
        // The size argument is 10*1024*1024 = 10485760 bytes.
        Cache cache = new Cache(new File(ctx.getCacheDir(), "cache_an"), 10*1024*1024);

        OkHttpClient client = new OkHttpClient();
        OkHttpClient.Builder builder = client.newBuilder();
        builder.cache(cache);
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(60, unit);
        builder.readTimeout(60, unit);
        builder.writeTimeout(60, unit);
        // c_2.httpClient is replaced by an instance built from the builder, with the cache and the
        // three values set above.
        c_2.httpClient = builder.build();

        // lazily create the shared instance once
        if (e2.b_2.instance == null) {
            synchronized (e2.b_2.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each creating an instance.
                if (e2.b_2.instance == null) {
                    e2.b_2.instance = new e2.b_2();
                }
            }
        }

        a_2.initialize();
    }
}
