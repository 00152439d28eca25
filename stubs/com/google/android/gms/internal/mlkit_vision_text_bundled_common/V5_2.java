// Stand-in for an obfuscated class of the ML Kit text library's bundled message runtime
// (com.google.android.gms.internal.mlkit_vision_text_bundled_common), which no published jar holds.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

/** A message type of the library that the project's messages hold as a field. */
public final class V5_2 extends Pf_2 {
    static final V5_2 DEFAULT_INSTANCE = new V5_2();

    static {
        l(V5_2.class, DEFAULT_INSTANCE);
    }

    private V5_2() {
    }

    /** The default instance. */
    public static V5_2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected Object q(int method, Object arg0, Object arg1) {
        switch (method) {
            case 1:
                return (byte) 1;
            case 4:
                return new V5_2();
            case 5:
                return new S5_2();
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
