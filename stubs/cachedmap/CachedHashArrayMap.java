// Stands in for a library internal: Glide's CachedHashCodeArrayMap, the array map behind Glide's
// Options.
package cachedmap;

import arraymap.IndexedArrayMap;

/**
 * Caches no hash code, unlike Glide's class of this name.
 */
public final class CachedHashArrayMap extends IndexedArrayMap {
}
