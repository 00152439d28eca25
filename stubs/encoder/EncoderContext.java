// Stand-in for a renamed copy of the Firebase encoders API (package encoder), which no published
// jar holds under these names.
package encoder;

import java.io.IOException;

/** Receives the fields of an object being encoded. */
public interface EncoderContext {
    /** Adds {@code value} as the field described by {@code field}. */
    EncoderContext add(FieldDescriptor field, Object value) throws IOException;
}
