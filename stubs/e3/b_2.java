// Stand-in for an obfuscated copy of the Firebase encoders API (package e3), which no published
// jar holds under these names: the encoder registry (EncoderConfig).
package e3;

/** Registers the encoder of a type; returns itself for chaining. */
public interface b_2 {
    b_2 a(Class cls, d3.c encoder);
}
