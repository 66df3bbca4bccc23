/*
 * Lazily created singleton whose one method forwards the connectivity question to SessionManager.
 */
package app.ui.nav;

import android.content.Context;

/**
 * Connectivity check used before the OTA update is started. It asks the same question as
 * SessionManager.isNetworkAvailable.
 */
public final class NetworkHelper {
    public static NetworkHelper instance;

    /**
     * This is synchronized so that two threads calling at first use cannot create two instances.
     */
    public static synchronized NetworkHelper getInstance() {
        if (instance == null) {
            instance = new NetworkHelper();
        }
        return instance;
    }

    public final boolean isConnected(Context context) {
        return SessionManager.isNetworkAvailable(context);
    }
}
