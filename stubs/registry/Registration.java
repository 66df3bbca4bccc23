// Stands in for a library internal: Glide's ResourceDecoderRegistry.Entry (package-private); first
// is the data class and second the resource class.
package registry;

/**
 * Unlike Glide's Entry, this holds no decoder.
 */
public final class Registration {
    public final Class first;
    public final Class second;

    public Registration(Class first, Class second) {
        this.first = first;
        this.second = second;
    }
}
