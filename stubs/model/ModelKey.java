// Stands in for a library internal: Glide's ModelCache.ModelKey (package-private), a pooled cache
// key for a model. Keys are equal when their models are equal. POOL is the queue LruResourceCache
// offers evicted keys to.
package model;

import java.util.ArrayDeque;

import t2.CachedBitmap;

public final class ModelKey extends CachedBitmap {
    public static final ArrayDeque POOL = CachedBitmap.QUEUE;
    public Object model;

    public static ModelKey obtain(Object model) {
        ModelKey key;
        synchronized (POOL) {
            key = (ModelKey) POOL.poll();
        }
        if (key == null) {
            key = new ModelKey();
        }
        key.model = model;
        return key;
    }

    @Override
    public boolean equals(Object o) {
        // Compares only the model; Glide's ModelKey also compares width and height.
        return o instanceof ModelKey && model.equals(((ModelKey) o).model);
    }

    @Override
    public int hashCode() {
        return model.hashCode();
    }
}
