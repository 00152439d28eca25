/*
 * Carries the detector's option values. The constructor supplies the defaults: 10 for maxObjects,
 * 0.5 and 0.05 for the two score values, 320 for inputSize, 4 threads, batch size 2 and maxCount
 * 1. Only mode and shapeList can be changed from outside, through DetectorOptionsBuilder, which
 * marks them with bits 2 and 32 of bitField. D answers the runtime's numeric requests with new
 * instances, builders, the shared default or a field table.
 */
package app.detector;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.E0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.N1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.P2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.j1_2;

import app.strings.StringLookup;

/**
 * Immutable detector-options message.
 *
 * Immutable configuration for the detector.
 */
public final class DetectorOptions extends e1_2 implements N1_2 {
    static final DetectorOptions DEFAULT_INSTANCE;

    static {
        DetectorOptions defaultOptions = new DetectorOptions();
        DEFAULT_INSTANCE = defaultOptions;
        e1_2.x(DetectorOptions.class, defaultOptions);
    }

    private DetectorOptions() {
        // The default modelName comes from the string table, not from a literal.
        this.modelName = StringLookup.lookup(11193);
        this.mode = E0_2.b;
        this.maxObjects = 10;
        this.scoreThreshold = 0.5f;
        this.minScore = 0.05f;
        this.values = e1_2.o();
        this.maxCount = 1;
        this.inputSize = 320;
        this.threadCount = 4;
        this.batchSize = 2;
    }

    public static DetectorOptionsBuilder newBuilder() {
        return (DetectorOptionsBuilder) DEFAULT_INSTANCE.i();
    }

    // Answers the message runtime's requests by method code.
    @Override
    public final Object D(int method, Object arg1, Object arg2) {
        switch (method) {
            case 4:
                return new DetectorOptions();
            case 5:
                return new DetectorOptionsBuilder(null);
            case 6:
                return DEFAULT_INSTANCE;
            case 3:
                // Code 3 passes the default instance, an empty string and thirteen looked-up
                // strings to e1_2.u and returns the result.
                return e1_2.u(DEFAULT_INSTANCE, "", new Object[]{
                        StringLookup.lookup(11194), StringLookup.lookup(11195),
                        StringLookup.lookup(11196), StringLookup.lookup(11197),
                        StringLookup.lookup(11198), StringLookup.lookup(11199),
                        StringLookup.lookup(11200), StringLookup.lookup(11201),
                        StringLookup.lookup(11202), StringLookup.lookup(11203),
                        StringLookup.lookup(11204), StringLookup.lookup(11205),
                        StringLookup.lookup(11206)});
            case 1:
                // Code 1 always answers the byte 1.
                return (byte) 1;
            default:
                return null;
        }
    }

    int bitField;
    private String modelName;
    /**
     * Package-visible so DetectorOptionsBuilder.setMode can replace it; that setter also sets bit
     * 2 of bitField.
     */
    E0_2 mode;
    private int maxObjects;
    private float scoreThreshold;
    private float minScore;
    private j1_2 values;
    private P2_2 reservedMessage;
    private int maxCount;
    private int inputSize;
    private int threadCount;
    private int batchSize;
    /**
     * Null until setShapeList runs, because the constructor never assigns it; it is
     * package-visible so the builder can set it.
     */
    ShapeList shapeList;
}
