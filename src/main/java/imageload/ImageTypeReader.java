/*
 * Reads an image's type from a ByteBuffer or InputStream, and its orientation from a stream using
 * byte arrays borrowed from a Glide ArrayPool. Every method may throw IOException.
 */
package imageload;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public interface ImageTypeReader {
    int getOrientation(InputStream is, ArrayPool byteArrayPool) throws IOException;

    ImageType getType(ByteBuffer data) throws IOException;

    ImageType getType(InputStream is) throws IOException;
}
