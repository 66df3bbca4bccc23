// Stands in for a library internal: WorkManager's WorkConstraintsTrackerImpl as a constraint
// controller's callback (its lock and callback are private in the library). Specs whose
// constraint is met go to the callback under the lock.
package q1;

import java.util.List;

public class ConstraintListener {
    public final Object lock = new Object();
    public WorkConstraintsCallback callback;

    public ConstraintListener(WorkConstraintsCallback callback) {
        this.callback = callback;
    }

    public void onConstraintMet(List workSpecs) {
        synchronized (lock) {
            if (callback != null) {
                // Passes every spec on; the library first keeps only specs whose constraints are
                // all met.
                callback.onAllConstraintsMet(workSpecs);
            }
        }
    }
}
