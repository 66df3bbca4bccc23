// Stands in for a library internal: the connection pool of OkHttp 3 (okhttp3.ConnectionPool), whose
// connection deque is private there. Only what AppHelper's merged pool code reads.
package s6;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Unlike OkHttp's pool, nothing here evicts idle connections.
 */
public final class ConnectionPool {
    public final Deque connections = new ArrayDeque();
}
