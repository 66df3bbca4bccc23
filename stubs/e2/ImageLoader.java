// Small replacement for the networking library's image-loader initialisation that App.onCreate calls
// (the library is not served by any registry here): initialize() sets up the shared in-memory bitmap
// cache, an eighth of the heap, once.
package e2;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class ImageLoader {
    public static LruCache<String, Bitmap> cache;

    private ImageLoader() {
    }

    public static synchronized void initialize() {
        if (cache != null) return;
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        cache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount() / 1024;
            }
        };
    }
}
