// Stands in for a library internal: Glide's DiskLruCacheWrapper, whose (File, long) constructor is
// protected. It is the real wrapper.
package k2;

import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;

import java.io.File;

public class DiskLruCache extends DiskLruCacheWrapper {
    public DiskLruCache(File directory, long maxSize) {
        super(directory, maxSize);
    }
}
