/*
 * Keeps reusable objects in one deque guarded by its own monitor; obtain creates a new object when
 * the deque is empty, and release caps the deque at 10 entries.
 */
package app.imagecache;

import java.util.ArrayDeque;

import l2.PoolEntry;

public final class ObjectPool {
    /**
     * Shared by recycle, obtain and release, each of which locks the deque itself.
     */
    public final ArrayDeque pool;

    public ObjectPool(int mode) {
        if(mode != 1) {
            pool = new ArrayDeque();
        } else {
            pool = new ArrayDeque(0);
        }
    }

    public final void recycle(PoolEntry poolEntry) {
        // Both references are cleared before the entry is queued, so pooled entries hold no data.
        poolEntry.data = null;
        poolEntry.header = null;
        synchronized (pool) {
            pool.offer(poolEntry);
        }
    }

    public final Poolable obtain() {
        Poolable pooled;
        synchronized (pool) {
            pooled = (Poolable)pool.poll();
        }
        return pooled == null ? new Poolable() : pooled;
    }

    public final void release(Poolable pooled) {
        synchronized (pool) {
            // Once 10 entries are queued, a released object is dropped rather than queued.
            if (pool.size() < 10) {
                pool.offer(pooled);
            }
        }
    }
}
