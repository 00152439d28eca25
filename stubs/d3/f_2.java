// Stand-in for the shrunk Firebase encoders ValueEncoderContext (package d3), which no published
// jar holds under this name. It has only the two members the in-tree ValueWriter implements (a
// string as d, a boolean as e); the real interface has more.
package d3;

import java.io.IOException;

/** Receives the single value of a value-encoded object. */
public interface f_2 {
    /** Writes a string value. */
    f_2 d(String value) throws IOException;

    /** Writes a boolean value. */
    f_2 e(boolean value) throws IOException;
}
