package com.solrovio.turkiye.application;

import android.app.Application;
import android.content.Context;

import e2.a_2;
import e2.c_2;

import java.io.File;
import java.util.concurrent.TimeUnit;

import s6.a0_2;
import s6.g_2;
import s6.z_2;

import t6.b_2;

public class App extends Application {

    public static final int code;

    static {
        code = 0;
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        Context ctx = getApplicationContext().getApplicationContext();
        // The size argument is 10*1024*1024 = 10485760 bytes.
        g_2 cache = new g_2(new File(ctx.getCacheDir(), "cache_an"), 10*1024*1024);

        a0_2 previous = c_2.a;
        a0_2 client = new a0_2();
        z_2 builder = new z_2(client);
        builder.j = cache;
        builder.k = null;
        TimeUnit unit = TimeUnit.SECONDS;
        builder.x = b_2.c(unit);
        builder.y = b_2.c(unit);
        builder.z = b_2.c(unit);
        // c_2.a is replaced by an instance built from the builder, with the cache and the three
        // values set above.
        c_2.a = new a0_2(builder);

        // lazily create the shared instance once
        if (e2.b_2.a == null) {
            synchronized (e2.b_2.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each creating an instance.
                if (e2.b_2.a == null) {
                    e2.b_2.a = new e2.b_2();
                }
            }
        }

        a_2.a();
    }
}
