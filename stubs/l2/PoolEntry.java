// Stands in for a library internal: Glide's GifHeaderParser, whose raw data and header fields
// ObjectPool clears before pooling a parser.
package l2;

import com.bumptech.glide.gifdecoder.GifHeaderParser;

public class PoolEntry extends GifHeaderParser {
    public Object data;
    public Object header;
}
