// Stands in for a library internal: Glide's ModelCache.ModelKey as LruResourceCache names it (the
// keys themselves are model.ModelKey, a subclass); QUEUE is the shared pool of released keys.
package t2;

import java.util.ArrayDeque;

public class CachedBitmap {
    public static final ArrayDeque QUEUE = new ArrayDeque(0);
}
