// Stand-in for a library internal: WorkManager's Operation.State.SUCCESS.
package event;

import base.Event;

public final class TouchEvent extends Event {
    @Override
    public String toString() {
        return "SUCCESS";
    }
}
