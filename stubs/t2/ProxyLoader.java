// Stands in for a library internal: Glide's byte-array loader. It hands on to the real
// com.bumptech.glide.load.model.ByteArrayLoader with the converter it is given.
package t2;

import com.bumptech.glide.load.model.ByteArrayLoader;

public final class ProxyLoader extends ByteArrayLoader {
    public final int kind;

    public ProxyLoader(ByteArrayLoader.Converter converter, int kind) {
        super(converter);
        this.kind = kind;
    }
}
