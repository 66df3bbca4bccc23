package app.imagecache;

import java.io.File;

import m2.CacheKey;

import p2.DataWriter;

/**
 * Content for a key is written through a DataWriter. getFile looks the key up by file.
 */
public interface DiskCache {
    void put(CacheKey key, DataWriter writer);

    File getFile(CacheKey key);
}
