/*
 * Holds size bounds and two float lists for one shape. maxSize and minSize are flagged with bits 1
 * and 2 of bitField, and scales and offsets start from e1_2.o() and grow by one value for each
 * ShapeParamsBuilder call. As in the other messages here, the static block builds and registers
 * the default that builders start from, and D dispatches numeric requests.
 */
package app.detector;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.N1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.j1_2;

import app.strings.StringLookup;

/**
 * Immutable shape-params message.
 */
public final class ShapeParams extends e1_2 implements N1_2 {
    static final ShapeParams DEFAULT_INSTANCE;

    static {
        ShapeParams defaultShapeParams = new ShapeParams();
        DEFAULT_INSTANCE = defaultShapeParams;
        e1_2.x(ShapeParams.class, defaultShapeParams);
    }

    private ShapeParams() {
        this.scales = e1_2.o();
        this.offsets = e1_2.o();
    }

    public static ShapeParamsBuilder newBuilder() {
        return (ShapeParamsBuilder) DEFAULT_INSTANCE.i();
    }

    // Answers the message runtime's requests by method code.
    @Override
    public final Object D(int method, Object arg1, Object arg2) {
        switch (method) {
            case 4:
                return new ShapeParams();
            case 5:
                return new ShapeParamsBuilder(null);
            case 6:
                return DEFAULT_INSTANCE;
            case 3:
                // For code 3, seven looked-up strings are passed together with the default
                // instance.
                return e1_2.u(DEFAULT_INSTANCE, "", new Object[]{
                        StringLookup.lookup(12060), StringLookup.lookup(12061),
                        StringLookup.lookup(12062), StringLookup.lookup(12063),
                        StringLookup.lookup(12064), StringLookup.lookup(12065),
                        StringLookup.lookup(12066)});
            case 1:
                return (byte) 1;
            default:
                return null;
        }
    }

    int bitField;
    /**
     * Stays 0 until setMaxSize runs, because the constructor leaves int fields at the Java
     * default; minSize works the same way.
     */
    int maxSize;
    private int reservedInt1;
    int minSize;
    private int reservedInt2;
    /**
     * Each list grows on its own, and nothing here keeps scales and offsets the same length.
     */
    j1_2 scales;
    j1_2 offsets;
}
