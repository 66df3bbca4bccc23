/*
 * Turns a Resource into one for a target width and height using a Context, and as a Key
 * contributes to cache keys.
 */
package imageload;

import android.content.Context;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

public interface Transformation extends Key {
    Resource transform(Context context, Resource resource, int width, int height);
}
