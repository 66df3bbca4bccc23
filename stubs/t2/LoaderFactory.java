// Stand-in for a library internal: Glide's model loader factory
// (com.bumptech.glide.load.model.ModelLoaderFactory) under the member name the merged code uses.
package t2;

public interface LoaderFactory {
    Loader createLoader(Request request);
}
