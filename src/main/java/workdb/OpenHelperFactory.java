package workdb;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;

import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Factory;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Creates one helper per configuration, always with the context given at construction.
 */
public final class OpenHelperFactory implements Factory {
    public final Context context;

    public OpenHelperFactory(Context context) {
        this.context = context;
    }

    @Override
    public final SupportSQLiteOpenHelper create(Configuration configuration) {
        Context context = this.context;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "$context");
        String name = configuration.name;
        Callback callback = configuration.callback;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "callback");
        // Null and empty names both fail here, before any helper is built. The message ties the
        // name requirement to the no backup directory.
        if (name == null || name.length() == 0) {
            throw new IllegalArgumentException(
                    "Must set a non-null database name to a configuration that uses the no backup directory.");
        }
        return new FrameworkSQLiteOpenHelper(context, name, callback, true, true);
    }
}
