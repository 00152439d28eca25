/*
 * Defines a message type whose q method serves numbered requests; like TextRecognitionOptions, it
 * keeps a byte flag that code 2 writes and code 1 reads.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Ag_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Pf_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.aa_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.o2_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.r7_2;

import app.strings.StringLookup;

public final class DetectionResult extends Pf_2 implements Ag_2 {
    static final DetectionResult DEFAULT_INSTANCE = new DetectionResult();
    private int bitField0;
    private int orientation;
    private o2_2 boundingBox;
    private aa_2 textLines;
    private r7_2 languageInfo;
    private RecognitionResultConfig scoreInfo;

    /**
     * Starts at 2, which code 2 never writes, so code 1 returns 2 until the first such call;
     * afterwards it is 0 or 1.
     */
    private byte memoizedIsInitialized = 2;

    private DetectionResult() {
    }

    static {
        l(DetectionResult.class, DEFAULT_INSTANCE);
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.Pf_2
    public final Object q(int operation, Object arg1, Object arg2) {
        int defaultArg = 1;
        switch (operation - 1) {
            case 0:
                return this.memoizedIsInitialized;
            case 1:
            default:
                // Only a null arg1 yields 0; the default label shares this branch, so q(9, x, y)
                // with a non-null x also stores 1.
                if (arg1 == null) {
                    defaultArg = 0;
                }
                this.memoizedIsInitialized = (byte) defaultArg;
                return null;
            case 2:
                // KnownValueCheck.INSTANCE is passed to i inside this array next to the looked-up
                // strings; it accepts only 0, 1 and 2.
                return i(DEFAULT_INSTANCE, "", new Object[]{StringLookup.lookup(32227), StringLookup.lookup(32228), StringLookup.lookup(32229), StringLookup.lookup(32230), KnownValueCheck.INSTANCE, StringLookup.lookup(32231), StringLookup.lookup(32232)});
            case 3:
                return new DetectionResult();
            case 4:
                return new ProtoBuilderP1(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
