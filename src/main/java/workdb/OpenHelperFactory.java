package workdb;

import android.content.Context;

import androidx.fragment.app.t0_2;

import dbframework.FrameworkOpenHelper;
import dbsupport.HelperConfiguration;
import dbsupport.HelperFactory;
import dbsupport.OpenHelper;

/**
 * Creates one helper per configuration, always with the context given at construction.
 */
public final class OpenHelperFactory implements HelperFactory {
    public final Context context;

    public OpenHelperFactory(Context context) {
        this.context = context;
    }

    @Override
    public final OpenHelper create(HelperConfiguration configuration) {
        Context context = this.context;
        com.google.android.material.timepicker.a_2.r(context, "$context");
        String name = configuration.name;
        t0_2 callback = configuration.callback;
        com.google.android.material.timepicker.a_2.r(callback, "callback");
        // Null and empty names both fail here, before any helper is built. The message ties the
        // name requirement to the no backup directory.
        if (name == null || name.length() == 0) {
            throw new IllegalArgumentException(
                    "Must set a non-null database name to a configuration that uses the no backup directory.");
        }
        return new FrameworkOpenHelper(context, name, callback, true, true);
    }
}
