// Stands in for a library internal: the buffer size of Glide's ByteBufferUtil, read by app.ui.DeviceStats.
package util;

public final class Defaults {
    public static final int SIZE = 16384;
}
