package app.ui;

import android.app.Activity;

import androidx.activity.result.a_2;
import androidx.activity.result.b_2;

import com.solrovio.turkiye.gui.MainActivity;

public final class MainActivityResultCallback implements b_2 {
    public final MainActivity activity;
    public MainActivityResultCallback(MainActivity activity) { this.activity=activity; }
    @Override public final void a(Object result) {
        // Only RESULT_OK calls launchOta. Any other result code is ignored.
        if (((a_2) result).a == Activity.RESULT_OK) {
            MainActivity.launchOta(activity);
        }
    }
}
