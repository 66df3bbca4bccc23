// Stands in for a library internal: Glide's StateVerifier, whose concrete class is private. It
// hands on to the real verifier.
package h3;

import com.bumptech.glide.util.pool.StateVerifier;

public final class Digester {
    public final StateVerifier verifier = StateVerifier.newInstance();
}
