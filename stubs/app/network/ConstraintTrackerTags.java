// Stands in for a library internal: the log tag of WorkManager's ConstraintTracker (private in
// ConstraintTrackerKt).
package app.network;

import androidx.work.Logger;

public final class ConstraintTrackerTags {
    public static final String TAG = Logger.tagWithPrefix("ConstraintTracker");
}
