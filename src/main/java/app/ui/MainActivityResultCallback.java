/*
 * Opens the over-the-air update flow on MainActivity only when the launched activity returns
 * RESULT_OK. Any other result code does nothing.
 */
package app.ui;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.solrovio.turkiye.gui.MainActivity;

public final class MainActivityResultCallback implements ActivityResultCallback<ActivityResult> {
    public final MainActivity activity;
    public MainActivityResultCallback(MainActivity activity) { this.activity=activity; }
    @Override public final void onActivityResult(ActivityResult result) {
        // A cancelled or failed return, and any result code other than RESULT_OK, leaves the
        // screen unchanged.
        if (result.getResultCode() == Activity.RESULT_OK) {
            MainActivity.launchOta(activity);
        }
    }
}
