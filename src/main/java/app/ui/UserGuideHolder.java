/*
 * Fetches the device-name list on a worker thread and stores it on the screen. Success posts
 * nothing; only the offline and failure states are posted to the UI thread.
 */
package app.ui;

import android.util.Log;

import com.solrovio.turkiye.gui.UserGuideActivity;

import app.casper.api.ObjectFactory;
import app.ui.nav.SessionManager;

/**
 * Loader of the user-guide screen's device names (kind 0, started by loadModels on a worker
 * thread). It fills activity.models, which the device picker lists. It posts no loading state of
 * its own (the guide loader shows and ends it, and a late loading post would hide the body it
 * showed); on failure it posts UserGuideStateUpdater 1 (error) or 2 (offline).
 */
public final class UserGuideHolder implements Runnable {
    public final int kind;
    public final UserGuideActivity activity;

    public UserGuideHolder(UserGuideActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // When offline, this returns before any request and leaves activity.models as it was, so
        // the device picker stays shut while it is null.
        if (!SessionManager.isNetworkAvailable(activity.getApplicationContext())) {
            activity.runOnUiThread(new UserGuideStateUpdater(this, 2));
            return;
        }
        try {
            // models is assigned on this worker thread, and nothing is posted on success, so the
            // device picker simply finds the list on its next tap.
            activity.models = ObjectFactory.getInstance().getApiClient(activity.getApplicationContext()).getUserGuideDevices();
        } catch (Exception e) {
            // Concatenating with an empty string logs the text null when the exception has no
            // message.
            Log.w("UserGuide", "" + e.getMessage());
            activity.runOnUiThread(new UserGuideStateUpdater(this, 1));
        }
    }
}
