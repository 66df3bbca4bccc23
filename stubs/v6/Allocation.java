// Stands in for a library internal: OkHttp 3's stream allocation
// (okhttp3.internal.connection.StreamAllocation), whose codec, connection and deallocate are
// private there. Only the members AppHelper's merged pool code uses.
package v6;

import java.lang.ref.WeakReference;
import java.net.Socket;

public final class Allocation {
    public Object codec;
    public Connection connection;

    public Connection currentConnection() {
        return connection;
    }

    public void acquire(Connection connection, boolean reportedAcquired) {
        if (this.connection != null) {
            throw new IllegalStateException();
        }
        this.connection = connection;
        connection.allocations.add(new WeakReference<>(this));
    }

    /** Drops this allocation from its connection. No socket is held here, so none is returned. */
    public Socket deallocate(boolean noNewStreams, boolean released, boolean streamFinished) {
        // The flags are ignored and the connection is always dropped. OkHttp drops it only once
        // the codec is cleared and the allocation is released or marked noNewStreams.
        if (connection != null) {
            for (int i = 0; i < connection.allocations.size(); i++) {
                if (((WeakReference) connection.allocations.get(i)).get() == this) {
                    connection.allocations.remove(i);
                    break;
                }
            }
            connection = null;
        }
        return null;
    }
}
