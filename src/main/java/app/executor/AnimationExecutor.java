/*
 * ExecutorService that forwards every call unchanged to a wrapped executor; the static factory
 * builds that executor as a small daemon thread pool with a priority queue, named for animation
 * work. bestThreadCount is computed from the processor count on the first factory call and cached
 * in a static field, then used to pick one or two threads. The wrapper adds no behavior of its
 * own, so lifecycle calls such as shutdown act directly on the pool.
 */
package app.executor;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class AnimationExecutor implements ExecutorService {
    /**
     * Read by the factory as the pool's keep-alive time in milliseconds.
     */
    public static final long KEEP_ALIVE_TIME;
    /**
     * Shared cache of min(4, processor count); 0 means not yet computed.
     */
    public static volatile int bestThreadCount;
    /**
     * Every ExecutorService method passes straight through to this pool.
     */
    public final ExecutorService delegate;

    public AnimationExecutor(ThreadPoolExecutor delegate) {
        this.delegate = delegate;
    }

    public static AnimationExecutor createAnimationExecutor() {
        // Computed only on the first call; later calls reuse the cached value.
        if(bestThreadCount == 0) {
            bestThreadCount = Math.min(4, Runtime.getRuntime().availableProcessors());
        }

        // This flag picks the maximum pool size. Example: 8 cores gives min(4, 8) = 4, so 2
        // threads; 2 cores gives 1 thread.
        boolean atLeastFourCores = bestThreadCount >= 4;
        // A core size of 0 lets idle threads end after KEEP_ALIVE_TIME. The threads may not use
        // the network. Queued tasks must be mutually Comparable, or the PriorityBlockingQueue throws
        // ClassCastException on insert.
        return new AnimationExecutor(new ThreadPoolExecutor(0, atLeastFourCores ? 2 : 1, KEEP_ALIVE_TIME, TimeUnit.MILLISECONDS, new PriorityBlockingQueue(), new DefaultThreadFactory("animation", true)));
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return this.delegate.awaitTermination(timeout, unit);
    }

    @Override
    public void execute(Runnable runnable) {
        // With a core size of 0, each task is placed in the queue before a thread runs it, so the
        // Comparable rule applies to every task.
        this.delegate.execute(runnable);
    }

    @Override
    public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks) throws InterruptedException {
        return this.delegate.invokeAll(tasks);
    }

    @Override
    public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit) throws InterruptedException {
        return this.delegate.invokeAll(tasks, timeout, unit);
    }

    @Override
    public <T> T invokeAny(Collection<? extends Callable<T>> tasks) throws InterruptedException, ExecutionException {
        return this.delegate.invokeAny(tasks);
    }

    @Override
    public <T> T invokeAny(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.invokeAny(tasks, timeout, unit);
    }

    @Override
    public boolean isShutdown() {
        return this.delegate.isShutdown();
    }

    @Override
    public boolean isTerminated() {
        return this.delegate.isTerminated();
    }

    @Override
    public void shutdown() {
        // Stops the wrapped pool itself; this class keeps no separate state.
        this.delegate.shutdown();
    }

    @Override
    public List<Runnable> shutdownNow() {
        return this.delegate.shutdownNow();
    }

    @Override
    public <T> Future<T> submit(Callable<T> task) {
        return this.delegate.submit(task);
    }

    @Override
    public Future<?> submit(Runnable task) {
        return this.delegate.submit(task);
    }

    @Override
    public <T> Future<T> submit(Runnable task, T result) {
        return this.delegate.submit(task, result);
    }

    @Override
    public String toString() {
        return this.delegate.toString();
    }

    static {
        // 10 seconds gives 10000 ms, matching the MILLISECONDS unit the pool is built with.
        KEEP_ALIVE_TIME = TimeUnit.SECONDS.toMillis(10L);
    }
}
