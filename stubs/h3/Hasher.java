// Stands in for a library internal: Glide's FactoryPools.Poolable, whose getVerifier the copies
// call getDigester.
package h3;

import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.util.pool.StateVerifier;

public interface Hasher extends FactoryPools.Poolable {
    Digester getDigester();

    @Override
    default StateVerifier getVerifier() {
        return getDigester().verifier;
    }
}
