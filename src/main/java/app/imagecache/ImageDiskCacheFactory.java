/*
 * Disk cache factory whose CacheConfig names the image_manager_disk_cache subdirectory of the app
 * cache.
 */
package app.imagecache;

import android.content.Context;

import config.CacheConfig;

public final class ImageDiskCacheFactory extends DiskCacheFactory {
    public ImageDiskCacheFactory(Context context) {
        super(new CacheConfig(5, context, "image_manager_disk_cache"));
    }

}
