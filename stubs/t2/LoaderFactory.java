// Stands in for a library internal: Glide's model loader factory
// (com.bumptech.glide.load.model.ModelLoaderFactory) as the merged loader factories implement it:
// build under the name createLoader, and no teardown.
package t2;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public interface LoaderFactory {
    ModelLoader createLoader(MultiModelLoaderFactory request);
}
