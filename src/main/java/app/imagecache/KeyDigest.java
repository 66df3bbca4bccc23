package app.imagecache;

import java.security.MessageDigest;

import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.util.pool.StateVerifier;

/**
 * Pairs the given MessageDigest with its own StateVerifier.
 */
public final class KeyDigest implements FactoryPools.Poolable {
    public final StateVerifier verifier;
    public final MessageDigest messageDigest;

    public KeyDigest(MessageDigest messageDigest) {
        super();
        this.verifier = StateVerifier.newInstance();
        this.messageDigest = messageDigest;
    }

    @Override
    public final StateVerifier getVerifier() {
        // Always returns the same StateVerifier instance, created in the constructor.
        return verifier;
    }
}
