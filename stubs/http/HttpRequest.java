// Stands in for a library internal shape: OkHttp 3's Request read as fields (headers and the lazily
// parsed cacheControl), as in the CacheStrategy code merged into app.ui.ResponseCacheStore.
package http;

import okhttp3.Headers;

public final class HttpRequest {
    public Headers headers;
    /**
     * Null until assigned; OkHttp's Request.cacheControl() parses the headers on first call.
     */
    public CacheControl cacheControl;

    public HttpRequest(Headers headers) {
        this.headers = headers;
    }
}
