// Stands in for a library internal shape: OkHttp 3's CacheControl read as fields, as in the
// okhttp3.internal.cache.CacheStrategy code merged into app.ui.ResponseCacheStore. parse hands on
// to the real okhttp3.CacheControl.
package http;

import okhttp3.Headers;

public final class CacheControl {
    public int maxAgeSeconds = -1;
    public boolean isPublic;
    public boolean isPrivate;
    public boolean noStore;

    /**
     * Copies only four directives; noCache, sMaxAge, maxStale and the rest are dropped.
     */
    public static CacheControl parse(Headers headers) {
        okhttp3.CacheControl real = okhttp3.CacheControl.parse(headers);
        CacheControl cacheControl = new CacheControl();
        cacheControl.maxAgeSeconds = real.maxAgeSeconds();
        cacheControl.isPublic = real.isPublic();
        cacheControl.isPrivate = real.isPrivate();
        cacheControl.noStore = real.noStore();
        return cacheControl;
    }
}
