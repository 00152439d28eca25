// Stand-in for an obfuscated class of the ML Kit text library's bundled message runtime
// (com.google.android.gms.internal.mlkit_vision_text_bundled_common), which no published jar holds.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

/** Builder of the library message {@link V5_2}. */
public final class S5_2 extends Kf_2 {
    public S5_2() {
        super(V5_2.DEFAULT_INSTANCE);
    }
}
