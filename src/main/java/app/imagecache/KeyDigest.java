package app.imagecache;

import java.security.MessageDigest;

import h3.Digester;
import h3.Hasher;

/**
 * Pairs the given MessageDigest with its own Digester.
 */
public final class KeyDigest implements Hasher {
    public final Digester digester;
    public final MessageDigest messageDigest;

    public KeyDigest(MessageDigest messageDigest) {
        super();
        this.digester = new Digester();
        this.messageDigest = messageDigest;
    }

    @Override
    public final Digester getDigester() {
        // Always returns the same Digester instance, created in the constructor.
        return digester;
    }
}
