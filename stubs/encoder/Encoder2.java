// Stand-in for a renamed copy of the Firebase encoders API (package encoder), which no published
// jar holds under these names.
package encoder;

import java.io.IOException;

/** Writes the fields of a value into an {@link EncoderContext}. */
public interface Encoder2 {
    void encode(Object value, Object context) throws IOException;
}
