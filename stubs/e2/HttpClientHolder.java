// Small replacement for the networking library's internal client holder that App.onCreate fills
// (the library is not served by any registry here): httpClient holds the shared OkHttp client,
// with the 10 MiB response cache and 60 s timeouts that App sets up.
package e2;

import okhttp3.OkHttpClient;

public final class HttpClientHolder {
    /**
     * Starts as a client with OkHttp's defaults: no cache and 10 s timeouts.
     */
    public static OkHttpClient httpClient = new OkHttpClient();

    private HttpClientHolder() {
    }
}
