// Stand-in for a library internal name: WorkManager's SettableFuture (complete = set, fail =
// setException), as used by app.ui.ResponseCacheStore. It hands on to the real SettableFuture.
package future;

import androidx.work.impl.utils.futures.SettableFuture;

public final class ResultFuture {
    public final SettableFuture future = SettableFuture.create();

    public boolean complete(Object value) {
        return future.set(value);
    }

    public boolean fail(Throwable throwable) {
        return future.setException(throwable);
    }
}
