/*
 * Holds detection thresholds whose defaults are set in the constructor: a primary name looked up
 * from the string table and copied into fallbackName, the same E0_2 value in both mode fields,
 * width and height ratios of 0.25, a center ratio of 0.5, a score floor of 0.85 and maxCount 1.
 * Only the two mode fields can be changed, through ThresholdsBuilder, which marks primaryMode with
 * bit 2 and secondaryMode with bit 8. D dispatches numeric requests as in the sibling messages.
 */
package app.detector;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.E0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.N1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e1_2;

import app.strings.StringLookup;

/**
 * Immutable thresholds message.
 *
 * Immutable set of thresholds with defaults.
 */
public final class Thresholds extends e1_2 implements N1_2 {
    static final Thresholds DEFAULT_INSTANCE;

    static {
        Thresholds defaultThresholds = new Thresholds();
        DEFAULT_INSTANCE = defaultThresholds;
        e1_2.x(Thresholds.class, defaultThresholds);
    }

    private Thresholds() {
        this.primaryName = StringLookup.lookup(11536);
        // The value is read once and stored into both mode fields, so the two defaults are
        // identical.
        E0_2 emptyMode = E0_2.b;
        this.primaryMode = emptyMode;
        // fallbackName starts as the same String object as primaryName; because Strings are
        // immutable, a later change to either field cannot affect the other.
        this.fallbackName = this.primaryName;
        this.secondaryMode = emptyMode;
        this.minWidthRatio = 0.25f;
        this.minHeightRatio = 0.25f;
        this.centerRatio = 0.5f;
        this.scoreFloor = 0.85f;
        this.maxCount = 1;
    }

    public static ThresholdsBuilder newBuilder() {
        return (ThresholdsBuilder) DEFAULT_INSTANCE.i();
    }

    // Answers the message runtime's requests by method code.
    @Override
    public final Object D(int method, Object arg1, Object arg2) {
        switch (method) {
            case 4:
                return new Thresholds();
            case 5:
                return new ThresholdsBuilder(null);
            case 6:
                return DEFAULT_INSTANCE;
            case 3:
                // For code 3, ten looked-up strings are passed together with the default instance.
                return e1_2.u(DEFAULT_INSTANCE, "", new Object[]{
                        StringLookup.lookup(11537), StringLookup.lookup(11538),
                        StringLookup.lookup(11539),
                        StringLookup.lookup(11540), StringLookup.lookup(11541),
                        StringLookup.lookup(11542),
                        StringLookup.lookup(11543), StringLookup.lookup(11544),
                        StringLookup.lookup(11545),
                        StringLookup.lookup(11546)});
            case 1:
                return (byte) 1;
            default:
                return null;
        }
    }

    int bitField;
    private String primaryName;
    /**
     * primaryMode and secondaryMode are package-visible so ThresholdsBuilder can write them; the
     * private fields keep their constructor defaults.
     */
    E0_2 primaryMode;
    private float minWidthRatio;
    private float minHeightRatio;
    private int maxCount;
    private float centerRatio;
    private String fallbackName;
    E0_2 secondaryMode;
    private float scoreFloor;
}
