// Stands in for a library internal: WorkManager's WorkSpec with its Constraints as the constraint
// controllers read them: plain fields, the network type as its ordinal plus one (2 CONNECTED,
// 3 UNMETERED, 6 TEMPORARILY_UNMETERED).
package u1;

public final class WorkSpec {
    public final String id;
    public final Constraints constraints;

    public WorkSpec(String id, Constraints constraints) {
        this.id = id;
        this.constraints = constraints;
    }

    public WorkSpec(androidx.work.impl.model.WorkSpec workSpec) {
        this(workSpec.id, new Constraints(workSpec.constraints));
    }

    /**
     * Unlike androidx Constraints, this drops device idle and content URI triggers.
     */
    public static final class Constraints {
        public final boolean requiresCharging;
        public final boolean requiresBatteryNotLow;
        public final int requiredNetworkType;
        public final boolean requiresStorageNotLow;

        public Constraints(androidx.work.Constraints constraints) {
            this.requiresCharging = constraints.requiresCharging();
            this.requiresBatteryNotLow = constraints.requiresBatteryNotLow();
            this.requiredNetworkType = constraints.getRequiredNetworkType().ordinal() + 1;
            this.requiresStorageNotLow = constraints.requiresStorageNotLow();
        }
    }
}
