/*
 * LRU cache whose behaviour depends on the constructor. Mode 0 weighs entries by Resource size and
 * reports evictions to a removal listener. Mode 1 holds at most 500 entries, each weighing 1, and
 * returns evicted keys to the shared CachedBitmap queue.
 */
package app.imagecache;

import java.util.ArrayDeque;

import com.bumptech.glide.util.LruCache;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.cache.MemoryCache.ResourceRemovedListener;

import t2.AppListener;
import t2.CachedBitmap;

public final class LruResourceCache extends LruCache {
    /**
     * Read as a ResourceRemovedListener only in mode 0; while it is null, evictions there are not
     * reported.
     */
    public Object listener;
    public final int mode;

    public LruResourceCache(long maxSize) {
        super(maxSize);
        this.mode = 0;
    }

    public LruResourceCache(AppListener pool) {
        super(500L);
        this.mode = 1;
        this.listener = pool;
    }

    @Override
    public final int getSize(Object value) {
        // A null value weighs 1 in mode 0, and every entry weighs 1 in mode 1.
        switch(mode) {
            case 0:
                Resource resource = (Resource) value;
                if (resource == null) {
                    return 1;
                }
                return resource.getSize();
            default:
                return 1;
        }
    }

    @Override
    public final void onItemEvicted(Object key, Object value) {
        switch(mode) {
            case 0:
                Resource resource = (Resource) value;
                ResourceRemovedListener removedListener = (ResourceRemovedListener)this.listener;
                if (removedListener != null && resource != null) {
                    removedListener.onResourceRemoved(resource);
                }
                return;
            default:
                CachedBitmap cachedBitmap = (CachedBitmap)key;
                ArrayDeque queue = CachedBitmap.QUEUE;
                // The queue is a static deque shared across instances, so it is locked before the
                // key is offered.
                synchronized (queue) {
                    queue.offer(cachedBitmap);
                }
        }
    }
}
