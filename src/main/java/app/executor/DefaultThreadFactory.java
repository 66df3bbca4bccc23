/*
 * Thread factory that names each new thread from a fixed prefix, the given name and a running
 * counter, and creates it as a NamedThread.
 */
package app.executor;

import java.util.concurrent.ThreadFactory;

public final class DefaultThreadFactory implements ThreadFactory {
    public final String name;
    public final UncaughtThrowableStrategy uncaughtThrowableStrategy;
    public final boolean daemon;
    public int threadNum;

    public DefaultThreadFactory(String name, boolean daemon) {
        this.uncaughtThrowableStrategy = UncaughtThrowableStrategy.DEFAULT;
        this.name = name;
        this.daemon = daemon;
    }

    @Override
    public synchronized Thread newThread(Runnable runnable) {
        NamedThread result = new NamedThread(this, runnable, "glide-" + this.name + "-thread-" + this.threadNum);
        // Example: name "animation" gives glide-animation-thread-0, then -thread-1; synchronized
        // keeps the numbers unique across callers.
        ++this.threadNum;
        return result;
    }
}
