/*
 * Mixes file utilities, lifecycle plumbing, a connectivity check and logout. File failures surface
 * as an IOException thrown through sneakyThrow, so callers of deleteFile and moveFile see no
 * checked exception. The lifecycle helpers forward events to a LifecycleRegistry and attach the
 * androidx ReportFragment once per activity. It is also a loader factory and a Provider of the
 * application holder, with a lazily created singleton.
 */
package app.ui.nav;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ReportFragment;

import app.config.SharedConstants;

import com.solrovio.turkiye.gui.MainActivity;
import com.solrovio.turkiye.gui.account.SettingsActivity;

import e4.ApplicationHolder;

import java.io.File;
import java.io.IOException;

import javax.inject.Provider;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import t2.AppListener;
import t2.LoaderFactory;
import t2.ProxyLoader;

public final class SessionManager implements LoaderFactory, Provider, SharedConstants {
    public static SessionManager instance;

    public SessionManager() {
        super();
    }

    public void deleteFile(File file) {
        try {
            if (file.delete()) {
                return;
            }
            if (file.exists()) {
                throw new IOException("failed to delete " + file);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void deleteRecursively(File file) throws IOException {
        File[] list = file.listFiles();
        // listFiles returns null for a non-directory or unreadable path, and that case becomes an
        // IOException.
        if (list == null) {
            throw new IOException("not a readable directory: " + file);
        }
        int length = list.length;
        for (int i = 0; i < length; i++) {
            File child = list[i];
            // Subdirectories are emptied first because delete fails on a non-empty directory; the
            // starting directory itself is kept.
            if (child.isDirectory()) {
                deleteRecursively(child);
            }
            // Any child that cannot be deleted stops the walk with an IOException, and the earlier
            // deletions stay done.
            if (!child.delete()) {
                throw new IOException("failed to delete " + child);
            }
        }
    }

    @Override
    public final ModelLoader createLoader(MultiModelLoaderFactory request) {
        // Same as in AppNavigator, but with the AppListener in mode 1.
        return new ProxyLoader(new AppListener(this, 1), 0);
    }

    @Override
    public final Object get() {
        ApplicationHolder holder = ApplicationHolder.INSTANCE;
        if (holder != null) {
            return holder;
        }
        // A null holder throws NullPointerException instead of being returned.
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public void moveFile(File source, File target) {
        try {
            // The target is removed first so that renameTo does not meet an existing file; a
            // missing target is fine.
            deleteFile(target);
            if (source.renameTo(target)) {
                return;
            }
            // When the rename fails, the target has already been deleted.
            throw new IOException("failed to rename " + source + " to " + target);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void handleLifecycleEvent(Activity activity, Lifecycle.Event event) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
        // Activities that are not LifecycleOwners, or whose lifecycle is not a LifecycleRegistry,
        // are ignored.
        if (activity instanceof LifecycleOwner) {
            Lifecycle lifecycle = ((LifecycleOwner) activity).getLifecycle();
            if (lifecycle instanceof LifecycleRegistry) {
                ((LifecycleRegistry) lifecycle).handleLifecycleEvent(event);
            }
        }
    }

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            synchronized (SessionManager.class) {
                instance = new SessionManager();
            }
        }
        return instance;
    }

    public static void registerLifecycleDispatcher(Activity activity) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
        // On SDK 29 and later, the library registers its activity callbacks along with the fragment.
        if (Build.VERSION.SDK_INT >= 29) {
            ReportFragment.injectIfNeededIn(activity);
        }
        FragmentManager manager = activity.getFragmentManager();
        // The tag lookup keeps repeated calls from adding a second ReportFragment.
        Fragment fragment = manager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag");
        if (fragment == null) {
            fragment = new ReportFragment();
            manager.beginTransaction().add(fragment, "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag").commit();
            // executePendingTransactions attaches the fragment at once instead of when the
            // committed transaction is later run.
            manager.executePendingTransactions();
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A device without one of the two types (a Wi-Fi-only tablet) has no NetworkInfo for
            // it; that type is then not connected. Only an exception leads to the ping below.
            if (manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
            if (manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        } catch (Exception ignored) {
            try {
                // Exit status 0 from a single ping counts as connected; waitFor blocks the calling
                // thread until ping ends.
                Process process = Runtime.getRuntime().exec("ping -c 1 google.com");
                if (process.waitFor() == 0) {
                    return true;
                }
            } catch (Exception ignored2) {
            }
        }
        // Reached when neither network type is connected, or when the fallback ping fails.
        return false;
    }

    public static void logout(SettingsActivity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("LoginData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Removes all ten stored login fields; apply writes the change asynchronously.
        editor.remove("Authentication");
        editor.remove("Name");
        editor.remove("Surname");
        editor.remove("Id");
        editor.remove("Email");
        editor.remove("Phone");
        editor.remove("BirthDate");
        editor.remove("Gender");
        editor.remove("CreateDate");
        editor.remove("Image");
        editor.apply();
        Intent intent = new Intent(activity, MainActivity.class);
        // NEW_TASK with CLEAR_TASK starts MainActivity in a fresh task and clears the existing
        // back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    // Rethrows a checked exception from methods that do not declare it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
