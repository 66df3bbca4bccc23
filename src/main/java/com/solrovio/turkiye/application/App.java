/*
 * Process-wide setup that runs when the application starts. It builds the shared OkHttp client
 * with a disk cache and fixed timeouts and stores it in HttpClientHolder. It then creates the
 * single e2.RequestQueue instance if none exists, and finally calls ImageLoader.initialize.
 */
package com.solrovio.turkiye.application;

import android.app.Application;
import android.content.Context;

import e2.ImageLoader;
import e2.HttpClientHolder;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class App extends Application {

    @Override
    public final void onCreate() {
        super.onCreate();

        Context ctx = getApplicationContext().getApplicationContext();
        // The response cache holds 10*1024*1024 = 10,485,760 bytes in the cache_an folder under
        // the app's cache directory.
        Cache cache = new Cache(new File(ctx.getCacheDir(), "cache_an"), 10*1024*1024);

        OkHttpClient client = new OkHttpClient();
        OkHttpClient.Builder builder = client.newBuilder();
        builder.cache(cache);
        TimeUnit unit = TimeUnit.SECONDS;
        // Connect, read and write each time out after 60 seconds.
        builder.connectTimeout(60, unit);
        builder.readTimeout(60, unit);
        builder.writeTimeout(60, unit);
        // HttpClientHolder.httpClient is replaced by an instance built from the builder, with the
        // cache and the three values set above.
        HttpClientHolder.httpClient = builder.build();

        // lazily create the shared instance once
        if (e2.RequestQueue.instance == null) {
            synchronized (e2.RequestQueue.class) {
                // The check is repeated under the class lock so that two threads which both saw
                // null do not each create an instance.
                if (e2.RequestQueue.instance == null) {
                    e2.RequestQueue.instance = new e2.RequestQueue();
                }
            }
        }

        ImageLoader.initialize();
    }
}
