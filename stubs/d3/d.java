// Stand-in for the shrunk Firebase encoders ObjectEncoderContext (package d3), which no published
// jar holds under this name. It has only the member the in-tree encoders call (add with an object
// value, here c); the real interface has more, which the in-tree context writers lack.
package d3;

import com.google.firebase.encoders.FieldDescriptor;

import java.io.IOException;

/** Receives the fields of an object being encoded. */
public interface d {
    /** Adds {@code value} as the field described by {@code field}. */
    d c(FieldDescriptor field, Object value) throws IOException;
}
