// Stands in for a library internal: Glide's ByteBufferUtil.SafeArray (package-private), the backing
// array of a ByteBuffer with its offset and limit, as used by app.ui.DeviceStats.
package bytes;

public final class ArrayView {
    public final Object array;
    public final int offset;
    public final int limit;

    public ArrayView(byte[] array, int offset, int limit) {
        this.array = array;
        this.offset = offset;
        this.limit = limit;
    }
}
