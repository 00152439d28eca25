// Stand-in for the shrunk Firebase encoders EncoderConfig (package e3), which no published jar
// holds under this name. It registers object encoders only (registerEncoder as a); the real
// interface also registers value encoders, which the in-tree app.collect.EncoderConfig lacks.
package e3;

import com.google.firebase.encoders.ObjectEncoder;

/** Registers the encoder of a type; returns itself for chaining. */
public interface b_2 {
    b_2 a(Class cls, ObjectEncoder encoder);
}
