// Small replacement for the networking library's request-queue singleton that App.onCreate creates
// once (the library is not served by any registry here). The app's own calls are blocking and run on
// their callers' worker threads through e2.c_2.httpClient, so no request is queued here.
package e2;

public final class b_2 {
    public static volatile b_2 instance;

    public b_2() {
    }
}
