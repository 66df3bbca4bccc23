// Stands in for a library internal: the thread that Glide's GlideExecutor.DefaultThreadFactory
// makes. It runs at background priority; when the factory's flag is set it forbids network
// access on the thread (the flag is Glide's preventNetworkOperations); a throwable from the task
// goes to the factory's strategy.
package app.executor;

import android.os.Process;
import android.os.StrictMode;

public final class NamedThread extends Thread {
    public final DefaultThreadFactory factory;

    public NamedThread(DefaultThreadFactory factory, Runnable runnable, String name) {
        super(runnable, name);
        this.factory = factory;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);
        if (factory.daemon) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
        }
        try {
            super.run();
        } catch (Throwable t) {
            factory.uncaughtThrowableStrategy.handle(t);
        }
    }
}
