// Stands in for a library internal: Glide's DiskCacheWriteLocker.WriteLock (package-private), a
// lock with the count of threads holding or waiting for it.
package app.imagecache;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class Poolable {
    public final Lock lock = new ReentrantLock();
    public int holdCount;
}
