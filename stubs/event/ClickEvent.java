// Stand-in for a library internal: WorkManager's Operation.State.FAILURE; target is its throwable.
package event;

import base.Event;

public final class ClickEvent extends Event {
    public final Throwable target;

    public ClickEvent(Throwable target) {
        this.target = target;
    }

    @Override
    public String toString() {
        return "FAILURE (" + target.getMessage() + ")";
    }
}
