// Small replacement for the networking library's request-queue singleton that App.onCreate creates
// once (the library is not served by any registry here). The app's own calls are blocking and run on
// their callers' worker threads through e2.HttpClientHolder.httpClient, so no request is queued here.
package e2;

public final class RequestQueue {
    public static volatile RequestQueue instance;

    public RequestQueue() {
    }
}
