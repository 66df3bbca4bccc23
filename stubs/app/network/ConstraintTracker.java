// Stands in for a library internal: WorkManager's ConstraintTracker, whose lock, listeners and
// current state the copies use directly (the library keeps them private). readSystemState is the
// library's initial state. A new state goes to each registered controller.
package app.network;

import android.content.Context;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import java.util.LinkedHashSet;

import app.work.constraints.ConstraintController;

public abstract class ConstraintTracker {
    public final Context appContext;
    public final TaskExecutor taskExecutor;
    public final Object lock = new Object();
    public final LinkedHashSet listeners = new LinkedHashSet();
    public Object currentState;

    public ConstraintTracker(Context context, TaskExecutor taskExecutor) {
        this.appContext = context.getApplicationContext();
        this.taskExecutor = taskExecutor;
    }

    public abstract Object readSystemState();

    public abstract void startTracking();

    public abstract void stopTracking();

    public final void removeListener(ConstraintController controller) {
        synchronized (lock) {
            if (listeners.remove(controller) && listeners.isEmpty()) {
                stopTracking();
            }
        }
    }

    public final Object getState() {
        return currentState;
    }

    /**
     * WorkManager's tracker hands a new state to its listeners through the task executor's
     * main-thread executor. This stub calls each controller at once, on the calling thread and
     * inside the lock.
     */
    public final void setState(Object newState) {
        synchronized (lock) {
            if (currentState == newState || (currentState != null && currentState.equals(newState))) {
                return;
            }
            currentState = newState;
            for (Object listener : listeners.toArray()) {
                ConstraintController controller = (ConstraintController) listener;
                controller.state = newState;
                controller.notifyListener(controller.listener, newState);
            }
        }
    }
}
