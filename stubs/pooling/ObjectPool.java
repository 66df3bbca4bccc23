// Stands in for a library internal: the first parameter of Glide's Transformation.transform,
// named ObjectPool by the copies. No member of it is used.
package pooling;

public class ObjectPool {
}
