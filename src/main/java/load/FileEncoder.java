/*
 * Writes an object to a file under the given Options, returning a boolean.
 */
package load;

import java.io.File;

public interface FileEncoder {
    boolean encode(Object obj, File file, Options options);
}
