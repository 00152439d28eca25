// Stand-in for an obfuscated copy of the Firebase encoders API (package d3), which no published
// jar holds under these names.
package d3;

import java.io.IOException;

/** Writes the fields of a value into an {@link EncoderContext}. */
public interface Encoder2 {
    void encode(Object value, Object context) throws IOException;
}
