/*
 * Gathers the inputs for memory sizing: the activity manager, display metrics, and a multiplier
 * that depends on API level and low-RAM status.
 */
package app.imagecache;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import app.ui.ServiceHelper;

public final class MemorySizeCalculator {
    public static final int DEFAULT_MULTIPLIER;
    public final Context context;
    public final ActivityManager activityManager;
    public final ServiceHelper screenDimensions;
    public float memoryMultiplier;

    public MemorySizeCalculator(Context context) {
        this.memoryMultiplier = DEFAULT_MULTIPLIER;
        this.context = context;
        this.activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        this.screenDimensions = new ServiceHelper(context.getResources().getDisplayMetrics(), 28);
        // isLowRamDevice is read only from API 26; such devices get a multiplier of 0.
        if (Build.VERSION.SDK_INT >= 26 && this.activityManager.isLowRamDevice()) {
            this.memoryMultiplier = 0.0f;
        }
    }

    static {
        // The multiplier is 4 below API 26 and 1 from API 26 on.
        DEFAULT_MULTIPLIER = (Build.VERSION.SDK_INT < 26 ? 4 : 1);
    }
}
