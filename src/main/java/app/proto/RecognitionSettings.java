/*
 * Holds a ModelConfig, a V5_2 transform, a b6_2 recognizer, a verbose flag and a bit field, with a
 * shared default instance registered through Pf_2.l. Its q returns a stored byte for x=1, new
 * instances, an OutputOptionsBuilder, the default, or the i result over five looked-up strings.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Ag_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Pf_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.V5_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.b6_2;

import app.strings.StringLookup;

public final class RecognitionSettings extends Pf_2 implements Ag_2 {

    static final RecognitionSettings DEFAULT_INSTANCE;
    static {
        RecognitionSettings defaultInstance = new RecognitionSettings();
        DEFAULT_INSTANCE = defaultInstance;
        Pf_2.l(RecognitionSettings.class, defaultInstance);
    }

    private RecognitionSettings() {
    }

    private int bitField0;

    private ModelConfig modelConfig;

    private V5_2 transform;

    private b6_2 recognizer;

    private boolean verbose;

    /**
     * Begins at 2; q(1, ...) reports it until a call with an unlisted x stores 1 for a non-null
     * arg or 0 for null.
     */
    private byte memoizedIsInitialized = 2;

    @Override
    public final Object q(int x, Object arg, Object extra) {
        switch (x - 1) {
            case 0:
                return memoizedIsInitialized;
            case 2:
                Object[] objects = new Object[5];
                objects[0] = StringLookup.decode(25749);
                objects[1] = StringLookup.decode(25750);
                objects[2] = StringLookup.decode(25751);
                objects[3] = StringLookup.decode(25752);
                objects[4] = StringLookup.decode(25753);
                return i(DEFAULT_INSTANCE,
                        "",
                        objects);
            case 3:
                return new RecognitionSettings();
            case 4:
                // OutputOptionsBuilder itself starts from RecognitionSettings.DEFAULT_INSTANCE, so
                // these two classes pair with each other.
                return new OutputOptionsBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
        memoizedIsInitialized = (arg == null ? (byte) 0 : (byte) 1);

        return null;
    }
}
