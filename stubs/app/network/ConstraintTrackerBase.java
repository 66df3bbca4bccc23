// Stands in for a library internal: WorkManager's BatteryNotLowTracker, the tracker that the
// battery-not-low controller takes.
package app.network;

import android.content.Context;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

/**
 * WorkManager's BatteryNotLowTracker is a concrete broadcast tracker that reads the battery state.
 * This stub is abstract and adds nothing to ConstraintTracker.
 */
public abstract class ConstraintTrackerBase extends ConstraintTracker {
    public ConstraintTrackerBase(Context context, TaskExecutor taskExecutor) {
        super(context, taskExecutor);
    }
}
