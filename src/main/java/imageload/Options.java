/*
 * Holds chosen Option values in a map keyed by Option and serves as a Glide cache Key.
 * updateDiskCacheKey walks the entries from index 0 to size minus one, and each option's updater
 * feeds its key bytes and the stored value into the digest. getValue returns the stored value when
 * the option is present, or the option's default otherwise. Equality and hashing delegate entirely
 * to the map.
 */
package imageload;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option.CacheKeyUpdater;

import arraymap.IndexedArrayMap;
import cachedmap.CachedHashArrayMap;

public final class Options implements Key {
    public final CachedHashArrayMap values = new CachedHashArrayMap();

    @Override // com.bumptech.glide.load.Key
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        int i = 0;
        while (true) {
            IndexedArrayMap map = this.values;
            // The loop ends once i reaches the map's size; an empty map leaves the digest
            // untouched.
            if (i < map.size) {
                Option option = (Option) map.keyAt(i);
                Object valueObj = this.values.valueAt(i);
                CacheKeyUpdater updater = option.updater;
                // Key bytes are encoded once per Option and cached on it, so later cache key
                // builds skip the conversion.
                if (option.keyBytes == null) {
                    option.keyBytes = option.key.getBytes(Key.CHARSET);
                }
                // The option's own updater decides how key bytes and value enter the digest.
                updater.update(option.keyBytes, valueObj, messageDigest);
                i++;
            } else {
                return;
            }
        }
    }

    public final Object getValue(Option option) {
        IndexedArrayMap map = this.values;
        // containsKey is checked first so that an explicitly stored null is returned as null
        // rather than falling back to the default.
        return map.containsKey(option) ? map.getOrDefault(option, null) : option.value;
    }

    @Override // java.lang.Object
    public final boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return this.values.equals(other.values);
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.values.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Options{values=" + this.values + '}';
    }
}
