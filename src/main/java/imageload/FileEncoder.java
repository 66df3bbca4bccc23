/*
 * Encodes a data object into a file under the given options and returns a boolean outcome.
 */
package imageload;

import java.io.File;

public interface FileEncoder {
    boolean encode(Object data, File file, Options options);
}
