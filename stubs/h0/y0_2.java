// Stands in for a library internal: a static map of androidx.core's ViewCompat (private there)
// that the accessibility copy reads to load the class.
package h0;

import java.util.WeakHashMap;

public final class y0_2 {
    public static final WeakHashMap a = new WeakHashMap();
}
