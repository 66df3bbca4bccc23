// Stands in for a library internal: OkHttp 3's pooled connection
// (okhttp3.internal.connection.RealConnection), whose HTTP/2 link is private there. Only the
// members AppHelper's merged pool code uses.
package v6;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Address;
import okhttp3.Route;

public final class Connection {
    public final List allocations = new ArrayList();
    public Object http2Connection;
    public Address address;

    /** Like the library: a connection at its allocation limit takes no more; else the address must match. */
    public boolean isEligible(Address address, Route route) {
        if (allocations.size() >= (http2Connection != null ? Integer.MAX_VALUE : 1)) {
            return false;
        }
        // This compares by identity. OkHttp matches the address fields and the host.
        return this.address == address;
    }
}
