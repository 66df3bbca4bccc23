package app.loader;

import java.util.ArrayDeque;

import load.Option;
import load.Options;

import fetcher.StreamFetcher;

import util.LruCache;

import model.BitmapPool;
import model.LoadResult;
import model.Loader;
import model.ModelKey;
import model.UrlModel;

/**
 * Replaces each URL model with an equal one already held in the pool's LRU cache, so repeated URLs
 * share one model instance.
 */
public final class CachedUrlLoader implements Loader {
    public static final Option TIMEOUT_OPTION =
            Option.memory(
                    2500,
                    "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout"
            );

    @Override
    public final boolean handles(Object model) {
        UrlModel url = (UrlModel) model;
        return true;
    }

    public final BitmapPool cache;
    public CachedUrlLoader(BitmapPool cache) {
        this.cache = cache;
    }
    @Override
    public final LoadResult buildLoadData(
            Object model,
            int width,
            int height,
            Options options) {
        UrlModel url = (UrlModel) model;

        // With no pool, the URL goes through unchanged and nothing is cached.
        if (cache != null) {
            ModelKey key = ModelKey.obtain(url);
            Object cachedObject = ((LruCache) cache.lruCache).get(key);
            // The lookup key goes back to the shared pool.
            ArrayDeque keyPool = ModelKey.POOL;
            synchronized (keyPool) {
                keyPool.offer(key);
            }
            UrlModel cached = (UrlModel) cachedObject;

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

        return new LoadResult(url, new StreamFetcher(url, timeout));
    }
}
