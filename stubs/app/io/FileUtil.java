// Stands in for a library internal: Glide's ByteBufferUtil.toFile, named writeToFile by the
// encoder copy. It hands on to Glide.
package app.io;

import com.bumptech.glide.util.ByteBufferUtil;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public final class FileUtil {
    public static void writeToFile(ByteBuffer buffer, File file) throws IOException {
        ByteBufferUtil.toFile(buffer, file);
    }
}
