/*
 * Implements one constraint controller per mode: 0 charging, 1 battery not low, 2 and 3 network
 * type requirements, and any other value storage not low. isConstrained picks the WorkSpec flag
 * for the mode. matchesState reads the tracked value as a NetworkState in modes 2 and 3 and as a
 * Boolean otherwise, and returns true when the constraint is not met.
 */
package app.work.constraints;

import android.os.Build;

import app.network.ConstraintTracker;
import app.network.ConstraintTrackerBase;

import androidx.work.impl.constraints.NetworkState;

import u1.WorkSpec;

/**
 * Controller for a single work constraint. The mode picks which constraint of a
 * {@link WorkSpec} is checked and how the tracked value is read.
 */
public final class SwitchingConstraintController extends ConstraintController {

    public final int mode;

    /**
     * This tracker type always yields mode 1, the battery-not-low check.
     */
    public SwitchingConstraintController(ConstraintTrackerBase tracker) {
        super(tracker);
        this.mode = 1;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tracker, "tracker");
    }

    public SwitchingConstraintController(ConstraintTracker tracker, int mode) {
        super(tracker);
        this.mode = mode;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tracker, "tracker");
    }

    @Override
    public final boolean isConstrained(WorkSpec workSpec) {
        switch (mode) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(workSpec, "workSpec");
                return workSpec.constraints.requiresCharging;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(workSpec, "workSpec");
                return workSpec.constraints.requiresBatteryNotLow;
            case 2:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(workSpec, "workSpec");
                return workSpec.constraints.requiredNetworkType == 2;
            case 3:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(workSpec, "workSpec");
                int networkType = workSpec.constraints.requiredNetworkType;
                // Network type 6 matches only from API 30 (R); below that, only type 3 applies.
                return (networkType == 3)
                        || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && networkType == 6);
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(workSpec, "workSpec");
                return workSpec.constraints.requiresStorageNotLow;
        }
    }

    @Override
    public final boolean matchesState(Object value) {
        switch(mode) {
            case 2:
            case 3:
                return matchesNetworkState((NetworkState) value);
            default:
                // notifyListener handles null before calling here, so the Boolean unboxing never
                // meets null.
                return invert((Boolean) value);
        }
    }

    public final boolean matchesNetworkState(NetworkState value) {
        boolean connected;
        switch(mode) {
            case 2:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
                // From API 26 the network must also be validated; a connected but unvalidated
                // network returns true, meaning not met.
                connected = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? (value.isConnected() && value.isValidated()) : (value.isConnected());
                return !connected;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
                // Not met when disconnected or metered; a connected, unmetered network returns
                // false.
                return (!value.isConnected() || value.isMetered());
        }
    }

    public final boolean invert(boolean flag) {
        // Every mode negates the flag, so a true tracked Boolean means the constraint is met.
        switch(mode) {
            case 0:
            case 1:
            case 4:
                return !flag;
            default:
                return !flag;
        }
    }

}
