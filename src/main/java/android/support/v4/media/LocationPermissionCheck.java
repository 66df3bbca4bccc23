/*
 * Asks the support library whether the activity holds the fine location permission and returns the
 * granted or denied code unchanged.
 */
package android.support.v4.media;

import android.app.Activity;

import androidx.core.content.ContextCompat;

/**
 * Whether the fine location permission is granted to the activity (PackageManager.PERMISSION_GRANTED
 * or PERMISSION_DENIED).
 */
public final class LocationPermissionCheck {
    public static int checkFineLocationPermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION");
    }
}
