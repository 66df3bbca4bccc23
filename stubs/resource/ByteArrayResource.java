// Stand-in for a library internal name: Glide's BytesResource, under the name app.ui.DeviceStats uses.
package resource;

import com.bumptech.glide.load.resource.bytes.BytesResource;

public class ByteArrayResource extends BytesResource {
    public ByteArrayResource(byte[] bytes) {
        super(bytes);
    }
}
