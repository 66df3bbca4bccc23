package app.loader;

import java.util.ArrayDeque;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import com.bumptech.glide.util.LruCache;

import t2.AppListener;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoader.LoadData;
import model.ModelKey;
import com.bumptech.glide.load.model.GlideUrl;

/**
 * Replaces each URL model with an equal one already held in the AppListener's LRU cache, so repeated URLs
 * share one model instance.
 */
public final class CachedUrlLoader implements ModelLoader {
    public static final Option TIMEOUT_OPTION =
            Option.memory(
                    "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout",
                    2500
            );

    @Override
    public final boolean handles(Object model) {
        GlideUrl url = (GlideUrl) model;
        return true;
    }

    public final AppListener cache;
    public CachedUrlLoader(AppListener cache) {
        this.cache = cache;
    }
    @Override
    public final LoadData buildLoadData(
            Object model,
            int width,
            int height,
            Options options) {
        GlideUrl url = (GlideUrl) model;

        // With no AppListener, the URL goes through unchanged and nothing is cached.
        if (cache != null) {
            ModelKey key = ModelKey.obtain(url);
            Object cachedObject = ((LruCache) cache.lruCache).get(key);
            // The lookup key goes back to the shared pool.
            ArrayDeque keyPool = ModelKey.POOL;
            synchronized (keyPool) {
                keyPool.offer(key);
            }
            GlideUrl cached = (GlideUrl) cachedObject;

            if (cached == null) {
                // A fresh key is needed because the lookup key was already handed back to the
                // shared pool above.
                ModelKey newKey = ModelKey.obtain(url);
                ((LruCache) cache.lruCache).put(newKey, url);
            } else {
                url = cached;
            }
        }

        // The unboxing throws if the option resolves to null.
        int timeout = (Integer) options.get(TIMEOUT_OPTION);

        return new LoadData(url, new HttpUrlFetcher(url, timeout));
    }
}
