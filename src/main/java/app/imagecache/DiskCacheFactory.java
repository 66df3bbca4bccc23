/*
 * Builds a size-capped DiskLruCache in the app cache directory, under a configured subdirectory
 * when one is named; subclasses supply only the CacheConfig.
 */
package app.imagecache;

import java.io.File;

import k2.DiskLruCache;

import config.CacheConfig;

public abstract class DiskCacheFactory {
    public final CacheConfig cacheConfig;
    public final long maxSize;

    public DiskCacheFactory(CacheConfig cacheConfig) {
        super();
        // 250 × 1,048,576 = 262,144,000 bytes (250 MiB).
        this.maxSize = 250L * 1048576L;
        this.cacheConfig = cacheConfig;
    }

    public final DiskLruCache createDiskCache() {
        CacheConfig cacheConfig = this.cacheConfig;
        File file = cacheConfig.context.getCacheDir();
        if (file != null && cacheConfig.directoryName != null) {
            file = new File(file, cacheConfig.directoryName);
        }
        if (file == null) {
            return null;
        }
        // mkdirs also returns false when the directory already exists, so only a missing or
        // non-directory path yields null.
        if (!file.mkdirs() && (!file.exists() || !file.isDirectory())) {
            return null;
        }
        return new DiskLruCache(file, maxSize);
    }
}
