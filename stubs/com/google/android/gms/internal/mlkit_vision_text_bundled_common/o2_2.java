// Stand-in for an obfuscated class of the ML Kit text library's bundled message runtime
// (com.google.android.gms.internal.mlkit_vision_text_bundled_common), which no published jar holds.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

/** A message type of the library that the project's messages hold as a field. */
public final class o2_2 extends Pf_2 {
    static final o2_2 DEFAULT_INSTANCE = new o2_2();

    static {
        l(o2_2.class, DEFAULT_INSTANCE);
    }

    private o2_2() {
    }

    /** The default instance. */
    public static o2_2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected Object q(int method, Object arg0, Object arg1) {
        switch (method) {
            case 1:
                return (byte) 1;
            case 4:
                return new o2_2();
            case 5:
                return null;
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
