// Stands in for a library internal: WorkManager's WorkConstraintsCallback, told which work specs
// (the copies' u1.WorkSpec) have all their constraints met or not.
package q1;

import java.util.List;

public interface WorkConstraintsCallback {
    void onAllConstraintsMet(List workSpecs);

    void onAllConstraintsNotMet(List workSpecs);
}
