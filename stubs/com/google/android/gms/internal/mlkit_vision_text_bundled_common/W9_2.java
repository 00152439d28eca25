// Stand-in for an obfuscated class of the ML Kit text library's bundled message runtime
// (com.google.android.gms.internal.mlkit_vision_text_bundled_common), which no published jar holds.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

/** A message type of the library that the project's messages hold as a field. */
public final class W9_2 extends Pf_2 {
    static final W9_2 DEFAULT_INSTANCE = new W9_2();

    static {
        l(W9_2.class, DEFAULT_INSTANCE);
    }

    private W9_2() {
    }

    /** The default instance. */
    public static W9_2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected Object q(int method, Object arg0, Object arg1) {
        switch (method) {
            case 1:
                return (byte) 1;
            case 4:
                return new W9_2();
            case 5:
                return new T9_2();
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
