// Stands in for a library internal: the empty updater of Glide's Option (Option.EMPTY_UPDATER),
// which leaves the digest untouched.
package keyupdate;

import com.bumptech.glide.load.Option;

import java.security.MessageDigest;

public final class DefaultKeyUpdater implements Option.CacheKeyUpdater<Object> {
    @Override
    public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
    }
}
