// Stand-in for an obfuscated class of the ML Kit barcode library's bundled message runtime
// (com.google.android.gms.internal.mlkit_vision_barcode_bundled), which no published jar holds.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

/** A message type of the library that the project's messages hold as a field. */
public final class P2_2 extends e1_2 {
    private static final P2_2 DEFAULT_INSTANCE = new P2_2();

    static {
        x(P2_2.class, DEFAULT_INSTANCE);
    }

    private P2_2() {
    }

    /** The default instance. */
    public static P2_2 F() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected Object D(int method, Object arg0, Object arg1) {
        switch (method) {
            case 1:
                return (byte) 1;
            case 4:
                return new P2_2();
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
