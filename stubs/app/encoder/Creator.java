// Stands in for a library internal: Gson's ObjectConstructor (Gson is not on this class path),
// which builds an empty instance of a collection type.
package app.encoder;

public interface Creator {
    Object create();
}
