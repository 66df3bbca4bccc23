// Stands in for a library internal: Glide's cache key (com.bumptech.glide.load.Key), whose
// updateDiskCacheKey the copies call updateDigest. It hands on to the real Key.
package imageload;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public interface CacheKey extends Key {
    void updateDigest(MessageDigest messageDigest);

    @Override
    default void updateDiskCacheKey(MessageDigest messageDigest) {
        updateDigest(messageDigest);
    }
}
