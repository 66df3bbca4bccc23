// Stand-in for a library internal: Glide's multi-model loader factory
// (com.bumptech.glide.load.model.MultiModelLoaderFactory), the argument of the merged loader
// factories. No members are read.
package t2;

public final class Request {
}
