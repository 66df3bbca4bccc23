// Stands in for a library internal: Glide's mediastore FileService (package-private), whose
// default instance ThumbnailStreamOpener creates when it loads. No member of it is used.
package constants;

public final class ConstantsHolder {
}
