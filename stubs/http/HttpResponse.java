// Stands in for a library internal shape: OkHttp 3's Response read with a code field, as in the
// CacheStrategy code merged into app.ui.ResponseCacheStore.
package http;

import okhttp3.Headers;

public final class HttpResponse {
    public final int code;
    public final Headers headers;
    private CacheControl cacheControl;

    public HttpResponse(int code, Headers headers) {
        this.code = code;
        this.headers = headers;
    }

    public String header(String name) {
        return headers.get(name);
    }

    public CacheControl cacheControl() {
        if (cacheControl == null) {
            cacheControl = CacheControl.parse(headers);
        }
        return cacheControl;
    }
}
