// Stands in for a library internal: the GIF decoder state whose encoded bytes the GIF encoder merged
// into app.casper.api.ObjectFactory writes out.
package app.gif;

import java.nio.ByteBuffer;

public class GifState {
    public ByteBuffer data;
}
