// Stands in for a library internal: Glide's mediastore ThumbnailQuery (package-private), held by
// ResolverHolder. No member of it is used.
package app.data;

public interface DataSourceProvider {
}
