// Stands in for a library internal: javax.inject.Provider (not on this class path), as Dagger's
// generated factories implement it.
package app.provider;

public interface Provider {
    Object get();
}
