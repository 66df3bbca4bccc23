/*
 * Static helpers read the device's memory and data-partition size. The instance serves three
 * Glide-facing roles: a transcoder that copies a wrapped byte buffer into a BytesResource, a
 * factory that always builds the unit model loader, and a provider that returns a fresh
 * ResultHolder(0) on every get(). One shared instance is created lazily by getInstance.
 */
package app.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.UnitModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import javax.inject.Provider;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import bytes.ArrayView;

import drawable.Wrapper;

import decoder.BufferHolder;

import result.ResultHolder;

public class DeviceStats implements ModelLoaderFactory, ResourceTranscoder, Provider {
    public static DeviceStats instance;
    /**
     * The method-level lock serialises concurrent first calls, so a single instance is created and
     * later calls return it.
     */
    public static synchronized DeviceStats getInstance() {
        if (instance == null) {
            synchronized (DeviceStats.class) {
                instance = new DeviceStats();
            }
        }
        return instance;
    }

    public static long getAvailableMemoryMb(Activity activity) {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(mi);
        // 0x100000 is 1,048,576, so bytes become whole mebibytes, truncated: 3,221,225,472 bytes
        // of free memory give 3072.
        return mi.availMem / 0x100000L;
    }

    public static long getTotalMemoryMb(Activity activity) {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(mi);
        return mi.totalMem / 0x100000L;
    }

    public static long getTotalStorageGb() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockCount = statFs.getBlockCountLong();
        // Bytes are cut down to whole gibibytes by integer division before 10 is added: 16,000,000
        // blocks of 4096 bytes is 65,536,000,000 bytes, which gives 61 and then 71.
        return statFs.getBlockSizeLong() * blockCount / 1024L / 1024L / 1024L + 10L;
    }

    public void teardown() {}

    @Override
    public Resource transcode(
            Resource resource,
            Options options) {
        // The resource must hold a Wrapper whose nested holder is a BufferHolder; any other shape
        // fails here with ClassCastException.
        ByteBuffer buffer =
                ((BufferHolder) ((Wrapper) resource
                        .get())
                        .inner
                        .source
                        .holder)
                        .data
                        .asReadOnlyBuffer();
        ArrayView view;

        if (!buffer.isReadOnly()
                && buffer.hasArray()) {
            byte[] array = buffer.array();
            int arrayOffset = buffer.arrayOffset();
            int limit = buffer.limit();
            view = new ArrayView(array, arrayOffset, limit);
        } else {
            view = null;
        }

        // The backing array is used as is only when it holds exactly the buffer's bytes.
        byte[] bytes;
        if (view != null
                && view.offset == 0
                && view.limit == ((byte[]) view.array).length) {
            bytes = buffer.array();
        } else {
            // The copy is rewound to index 0 and read up to its limit, whatever the source's
            // position was, so every byte below the limit lands in the new array.
            ByteBuffer copy = buffer.asReadOnlyBuffer();
            bytes = new byte[copy.limit()];
            ((Buffer) copy).position(0);
            copy.get(bytes);
        }
        return new BytesResource(bytes);
    }
    @Override
    public ModelLoader build(MultiModelLoaderFactory request) {
        return UnitModelLoader.getInstance();
    }

    public void setLoggingEnabled(boolean enableLog) {}

    @Override
    public Object get() {
        return new ResultHolder(0);
    }

    public void setTrackingEnabled(boolean enable) {}
}
