/*
 * Contract for handling a Throwable, with a shared DEFAULT built from an ActivityHelper.
 */
package app.executor;

import app.helper.ActivityHelper;

public interface UncaughtThrowableStrategy {
    ActivityHelper DEFAULT = new ActivityHelper(null);

    void handle(Throwable t);
}
