/*
 * Holds detection tuning values, mostly with non-zero defaults, plus a bit field, sharing a
 * default instance registered through Pf_2.l. Its q returns byte 1, the i result over an
 * eleven-entry table, new instances, a TextDetectorOptionsBuilder, or the default, and null for
 * any other x.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Ag_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Pf_2;

import app.strings.StringLookup;

public final class TextDetectorOptions extends Pf_2 implements Ag_2 {

    static final TextDetectorOptions DEFAULT_INSTANCE;
    static {
        TextDetectorOptions defaultInstance = new TextDetectorOptions();
        DEFAULT_INSTANCE = defaultInstance;
        Pf_2.l(TextDetectorOptions.class, defaultInstance);
    }

    private TextDetectorOptions() {
    }

    private int bitField0;
    /**
     * Field initializers give every instance, DEFAULT_INSTANCE included, these values in order:
     * 0.3, -1, true, 5, 0.5, true, 1, then 0 for scoreFloor and 0.85.
     */
    private float minConfidence = 0.3F;
    private int maxDetections = -1;
    private boolean enableFallback = true;
    private int minBlockSize = 5;
    private float iouThreshold = 0.5F;
    private boolean enableTracking = true;
    private int orientationMode = 1;
    private float scoreFloor;
    private float nmsThreshold = 0.85F;

    @Override
    public final Object q(int x, Object arg, Object extra) {
        switch (x - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[11];
                objects[0] = StringLookup.decode(5089);
                objects[1] = StringLookup.decode(5090);
                objects[2] = StringLookup.decode(5091);
                objects[3] = StringLookup.decode(5092);
                objects[4] = StringLookup.decode(5093);
                objects[5] = StringLookup.decode(5094);
                // The only non-string entry is DirectionVerifier.INSTANCE at index 6, between the
                // sixth and seventh strings; moving it shifts every later index.
                objects[6] = DirectionVerifier.INSTANCE;
                objects[7] = StringLookup.decode(5095);
                objects[8] = StringLookup.decode(5096);
                objects[9] = StringLookup.decode(5097);
                objects[10] = StringLookup.decode(5098);
                return i(DEFAULT_INSTANCE,
                        "",
                        objects);
            case 3:
                return new TextDetectorOptions();
            case 4:
                return new TextDetectorOptionsBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
        return null;
    }
}
