// Stands in for a library internal: Glide's video decoder initializer
// (VideoDecoder.MediaInitializer, package-private there), with the member name the merged code uses.
package w2;

import android.media.MediaMetadataRetriever;

public interface MetadataSource {
    void setDataSource(MediaMetadataRetriever retriever, Object data);
}
