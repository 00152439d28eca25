// Stand-in for an obfuscated class of the ML Kit text library's bundled message runtime
// (com.google.android.gms.internal.mlkit_vision_text_bundled_common), which no published jar holds.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

/** Base of the builders of messages that take extensions. */
public abstract class Lf_2 extends Kf_2 {
    protected Lf_2(Pf_2 defaultInstance) {
        super(defaultInstance);
    }
}
