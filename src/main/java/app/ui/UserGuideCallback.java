/*
 * Loads the full guide list off the main thread and reports progress by posting UserGuideTask
 * states through runOnUiThread. The loading state is always posted first. After it comes exactly
 * one of offline, list or error.
 */
package app.ui;

import android.util.Log;

import com.solrovio.turkiye.gui.UserGuideActivity;

import app.casper.api.ObjectFactory;
import app.ui.nav.SessionManager;

/**
 * Loader of the user-guide screen's guide list (kind 2, started by loadDevices on a worker
 * thread). It fills activity.devices with every guide and posts the UserGuideTask states: 0
 * loading, 1 the list with this phone's model picked, 2 error, 3 offline.
 */
public final class UserGuideCallback implements Runnable {
    public final int kind;
    public final UserGuideActivity activity;

    public UserGuideCallback(UserGuideActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(new UserGuideTask(this, 0));
        // When offline, this returns before any request, so activity.devices keeps whatever it
        // held.
        if (!SessionManager.isNetworkAvailable(activity.getApplicationContext())) {
            activity.runOnUiThread(new UserGuideTask(this, 3));
            return;
        }
        try {
            // activity.devices is assigned on this worker thread, and state 1 is queued only after
            // the assignment, so the list handler sees the new list.
            activity.devices = ObjectFactory.getInstance().getApiClient(activity.getApplicationContext()).getUserGuides();
            activity.runOnUiThread(new UserGuideTask(this, 1));
        } catch (Exception e) {
            // Concatenating with an empty string logs the text null when the exception has no
            // message.
            Log.w("UserGuide", "" + e.getMessage());
            activity.runOnUiThread(new UserGuideTask(this, 2));
        }
    }
}
