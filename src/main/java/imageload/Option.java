package imageload;

import android.text.TextUtils;

import com.bumptech.glide.load.Option.CacheKeyUpdater;

import keyupdate.DefaultKeyUpdater;

public final class Option {
    public static final DefaultKeyUpdater EMPTY_UPDATER = new DefaultKeyUpdater();
    /**
     * The key's bytes are cached on the first digest update. The field is volatile so other
     * threads see the filled array.
     */
    public volatile byte[] keyBytes;
    public final String key;
    public final Object value;
    public final CacheKeyUpdater updater;

    public Option(String key, Object value, CacheKeyUpdater updater) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.value = value;
        this.updater = updater;
    }

    public static Option of(Object value, String key) {
        return new Option(key, value, EMPTY_UPDATER);
    }

    /**
     * Only the key decides equality and hash, so options sharing a key count as one map entry.
     */
    @Override // java.lang.Object
    public final boolean equals(Object o) {
        if (o instanceof Option) {
            Option other = (Option) o;
            return this.key.equals(other.key);
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return androidx.activity.g_2.concat(new StringBuilder("Option{key='"), this.key, "'}");
    }
}
