/*
 * Key-addressed disk cache contract: entries are stored through a Writer and looked up as files.
 */
package app.imagecache;

import java.io.File;

import com.bumptech.glide.load.Key;

import com.bumptech.glide.load.engine.cache.DiskCache.Writer;

public interface DiskCache {
    void put(Key key, Writer writer);

    File getFile(Key key);
}
