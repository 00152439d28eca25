/*
 * Defines a message type carrying booleans, ints, floats, nested option objects, and an Object
 * modeValue beside an int activeCase. Its q method serves six numbered requests and, like
 * DetectionResult, keeps a byte flag that code 2 sets and code 1 returns. The field table built
 * for code 3 names o2_2 and R6_2 as class entries among looked-up strings.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Ag_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Pf_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.R6_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.W9_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.d9_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.h6_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.o2_2;

import app.strings.StringLookup;

public final class TextRecognitionOptions extends Pf_2 implements Ag_2 {
    static final TextRecognitionOptions DEFAULT_INSTANCE = new TextRecognitionOptions();
    private boolean autoRotate;
    private int bitField0;
    private W9_2 detectorConfig;
    private d9_2 imageFormat;
    private boolean isFastMode, enableCaching, isHighAccuracyMode;
    private boolean preserveFormatting;
    private int maxResults;
    private h6_2 roiConfig;
    private float confidenceThreshold, blurSigma;
    private Object modeValue;
    private int activeCase = 0;
    /**
     * Starts at 2, which code 2 never writes; after such a call it holds 0 for a null obj and 1
     * otherwise.
     */
    private byte memoizedIsInitialized = 2;
    private int memoizedHashCode = -1;

    private TextRecognitionOptions() {
    }

    static {
        l(TextRecognitionOptions.class, DEFAULT_INSTANCE);
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.Pf_2
    public final Object q(int i, Object obj, Object obj2) {
        // b starts at 1, so only a null obj changes it: q(2, null, null) stores 0, and q(2, x,
        // null) stores 1.
        byte b = 1;
        switch (i - 1) {
            case 0:
                return memoizedIsInitialized;
            case 1:
            default:
                // Unknown codes share this branch, so q(8, x, y) with a non-null x also sets the
                // flag to 1.
                if (obj == null) {
                    b = 0;
                }
                memoizedIsInitialized = b;
                return null;
            case 2:
                return i(DEFAULT_INSTANCE, "", new Object[]{StringLookup.lookup(6414), StringLookup.lookup(6415), StringLookup.lookup(6416), o2_2.class, StringLookup.lookup(6417), StringLookup.lookup(6418), StringLookup.lookup(6419), StringLookup.lookup(6420), StringLookup.lookup(6421), StringLookup.lookup(6422), StringLookup.lookup(6423), StringLookup.lookup(6424), StringLookup.lookup(6425), StringLookup.lookup(6426), StringLookup.lookup(6427), StringLookup.lookup(6428), R6_2.class});
            case 3:
                return new TextRecognitionOptions();
            case 4:
                // The builder's argument is ignored, so null suffices.
                return new ProtoBuilderN(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
