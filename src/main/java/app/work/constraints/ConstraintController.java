/*
 * Tracks which work specs carry one constraint and reports them to a listener as met or not met.
 * track filters the specs, then registers with or unregisters from a shared ConstraintTracker; the
 * first registered controller makes the tracker read the system state and start tracking.
 * notifyListener turns the tracked value into a callback through matchesState.
 */
package app.work.constraints;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.network.ConstraintTracker;
import app.network.ConstraintTrackerTags;

import androidx.work.Logger;

import q1.ConstraintListener;
import q1.WorkConstraintsCallback;

import u1.WorkSpec;

public abstract class ConstraintController {
    public final ArrayList matchingIds;
    public final ConstraintTracker tracker;
    public final ArrayList matchingWorkSpecs;
    public ConstraintListener listener;
    /**
     * Holds the last value copied from the tracker; it stays null until the first registration.
     */
    public Object state;

    public ConstraintController(ConstraintTracker tracker) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tracker, "tracker");
        this.tracker = tracker;
        matchingWorkSpecs = new ArrayList();
        matchingIds = new ArrayList();
    }

    public final void track(Collection workSpecs) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(workSpecs, "workSpecs");
        // Each call replaces the previous matches, so track expects the full current set of specs.
        matchingWorkSpecs.clear();
        matchingIds.clear();
        final Iterator iterator = workSpecs.iterator();
        Object workSpecObj;
        while (iterator.hasNext()) {
            workSpecObj = iterator.next();
            if (this.isConstrained((WorkSpec)workSpecObj)) {
                matchingWorkSpecs.add(workSpecObj);
            }

        }

        for (WorkSpec workSpec : (ArrayList<WorkSpec>) matchingWorkSpecs) {
            matchingIds.add(workSpec.id);
        }

        if (matchingWorkSpecs.isEmpty()) {
            // With no matching specs, the controller stops listening.
            this.tracker.removeListener(this);
        } else {
            ConstraintTracker constraintTracker = this.tracker;
            synchronized (constraintTracker.lock) {
                // add returns false when the controller is already registered, so the state copy
                // and notify below run only on a new registration.
                if (constraintTracker.listeners.add(this)) {
                    if (constraintTracker.listeners.size() == 1) {
                        constraintTracker.currentState = constraintTracker.readSystemState();
                        Logger.get().debug(ConstraintTrackerTags.TAG, constraintTracker.getClass().getSimpleName() + ": initial state = " + constraintTracker.currentState);
                        constraintTracker.startTracking();
                    }
                    Object current = this.state = constraintTracker.currentState;
                    this.notifyListener(this.listener, current);
                }
            }
        }

        // Runs on every call, including right after a new registration; notifyListener ignores it
        // when nothing matches.
        this.notifyListener(this.listener, this.state);
    }

    public final void notifyListener(ConstraintListener listener, Object value) {
        if (matchingWorkSpecs.isEmpty() || listener == null) {
        } else if (value == null || this.matchesState(value)) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(matchingWorkSpecs, "workSpecs");
            synchronized (listener.lock) {
                WorkConstraintsCallback callback = listener.callback;
                if (callback != null) {
                    callback.onAllConstraintsNotMet(matchingWorkSpecs);
                }
            }
        } else {
            listener.onConstraintMet(matchingWorkSpecs);
        }

    }

    public abstract boolean isConstrained(WorkSpec value);

    /**
     * True means the constraint is not met for the given tracked value.
     */
    public abstract boolean matchesState(Object value);


}
