// Stands in for a library internal: Gson's LinkedTreeMap (Gson is not on this class path), a map
// that keeps its entries in insertion order.
package app.collection;

import java.util.LinkedHashMap;

/**
 * This stub accepts a null key, as LinkedHashMap does. Gson's LinkedTreeMap throws
 * NullPointerException on a null key.
 */
public final class ArrayMap<K, V> extends LinkedHashMap<K, V> {
}
