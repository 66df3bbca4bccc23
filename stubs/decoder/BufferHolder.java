// Stands in for a library internal: Glide's StandardGifDecoder, of which app.ui.DeviceStats reads
// the raw GIF data.
package decoder;

import java.nio.ByteBuffer;

public class BufferHolder {
    public ByteBuffer data;
}
