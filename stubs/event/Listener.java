// Stand-in for a library internal: WorkManager's Operation, whose IN_PROGRESS state is DEFAULT.
package event;

import base.Event;

public interface Listener {
    Event DEFAULT = new Event() {
        @Override
        public String toString() {
            return "IN_PROGRESS";
        }
    };
}
