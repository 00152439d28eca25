// Stand-in for the Firebase encoders ObjectEncoderContext under a renamed name (package d3), which
// no published jar holds under this name. It has only the member the in-tree encoders call (add
// with an object value); the real interface has more, which the in-tree context views lack.
package d3;

import com.google.firebase.encoders.FieldDescriptor;

import java.io.IOException;

/** Receives the fields of an object being encoded. */
public interface EncoderContext {
    /** Adds {@code value} as the field described by {@code field}. */
    EncoderContext add(FieldDescriptor field, Object value) throws IOException;
}
