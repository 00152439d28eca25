// Stand-in for an obfuscated copy of the Firebase encoders API (package d3), which no published
// jar holds under these names.
package d3;

import java.io.IOException;

/** Receives the single value of a value-encoded object. */
public interface f_2 {
    /** Writes a string value. */
    f_2 d(String value) throws IOException;

    /** Writes a boolean value. */
    f_2 e(boolean value) throws IOException;
}
