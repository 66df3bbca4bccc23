/*
 * Groups static helpers for connection reuse over a pool of OkHttp addresses and routes, for
 * hiding the keyboard and for showing an error Snackbar. It also fills two interface roles: an
 * uncaught-throwable strategy that rethrows, and a Provider of a fixed string. Instances come from
 * a lazily created singleton or an eagerly built default.
 */
package app.ui.nav;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.solrovio.turkiye.R;

import com.google.android.material.snackbar.Snackbar;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.Reference;
import java.net.Socket;
import java.util.Iterator;

import javax.inject.Provider;

import app.executor.UncaughtThrowableStrategy;

import okhttp3.Address;
import okhttp3.Route;

import s6.ConnectionPool;

import v6.Allocation;
import v6.Connection;

public final class AppHelper implements UncaughtThrowableStrategy, Provider {
    public static AppHelper instance;
    public static final AppHelper DEFAULT_INSTANCE;
    public static AppHelper secondaryInstance;

    static {
        DEFAULT_INSTANCE = new AppHelper();
    }

    public AppHelper() {
        super();
    }

    public AppHelper(Object ignored) {
    }

    /**
     * Scans the pool for an eligible HTTP/2 connection other than the allocation's current one,
     * moves the allocation's only reference onto it and returns the socket that deallocate hands
     * back; returns null when no connection qualifies.
     */
    public static Socket acquirePooledConnection(ConnectionPool connectionPool, Address address, Allocation allocation) {
        for (Object o : connectionPool.connections) {
            Connection connection = (Connection) o;
            if (connection.isEligible(address, null) && connection.http2Connection != null && connection != allocation.currentConnection()) {
                // The move is allowed only when there is no active codec and exactly one
                // allocation on the current connection; anything else throws
                // IllegalStateException.
                if (allocation.codec != null || allocation.connection.allocations.size() != 1) {
                    throw new IllegalStateException();
                }
                // The reference is read before deallocate so it can be added to the new connection
                // afterwards.
                Reference reference = (Reference)allocation.connection.allocations.get(0);
                Socket socket = allocation.deallocate(true, false, false);
                allocation.connection = connection;
                connection.allocations.add(reference);
                return socket;
            }
        }

        return null;
    }

    public static void acquireMatching(ConnectionPool connectionPool, Address address, Allocation allocation, Route route) {
        Iterator iterator = connectionPool.connections.iterator();
        while (iterator.hasNext()) {
            Connection connection = (Connection)iterator.next();
            // Only the first eligible connection is acquired; when none is eligible, the
            // allocation is left unchanged.
            if (connection.isEligible(address, route)) {
                allocation.acquire(connection, true);
                break;
            }
        }
    }

    @Override
    public final void handle(Throwable throwable) {
        // Any throwable reaching this strategy is wrapped and rethrown as a RuntimeException.
        throw new RuntimeException("Request threw uncaught throwable", throwable);
    }

    public static synchronized AppHelper getInstance() {
        if (instance == null) {
            synchronized (AppHelper.class) {
                instance = new AppHelper(null);
            }
        }
        return instance;
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        // When nothing has focus, a new View is created so that getWindowToken is called on a
        // non-null object.
        if (focus == null) {
            focus = new View(activity);
        }
        inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    @Override
    public final Object get() {
        return "com.google.android.datatransport.events";
    }

    public static void showConnectionError(AppCompatActivity baseActivity, RelativeLayout relativeLayout) {
        Snackbar customSnackbar = Snackbar.make(relativeLayout, "Sunucu Bağlantı Hatası", Snackbar.LENGTH_LONG);
        int color = baseActivity.getResources().getColor(R.color.colorRed);
        customSnackbar.getView().setBackgroundColor(color);
        customSnackbar.show();
    }
}
