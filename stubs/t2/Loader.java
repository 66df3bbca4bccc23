// Stand-in for a library internal: Glide's model loader (com.bumptech.glide.load.model.ModelLoader),
// as returned by the merged loader factories. No members are called on it.
package t2;

public interface Loader {
}
