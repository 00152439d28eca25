/*
 * Holds a timestamp, a float threshold and a bit field, with a shared default instance registered
 * through Pf_2.l. Its q returns byte 1, the i result over three looked-up strings, new instances,
 * a RecognitionSettingsBuilder, or the default.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Ag_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Pf_2;

import app.strings.StringLookup;

public final class ScoreThresholds extends Pf_2 implements Ag_2 {

    static final ScoreThresholds DEFAULT_INSTANCE;
    static {
        ScoreThresholds defaultInstance = new ScoreThresholds();
        DEFAULT_INSTANCE = defaultInstance;
        Pf_2.l(ScoreThresholds.class, defaultInstance);
    }

    private ScoreThresholds() {
    }

    private int bitField0;
    private long timestampMillis;
    /**
     * Defaults to 0.5F rather than zero, so a fresh instance and DEFAULT_INSTANCE both read 0.5
     * until it is changed.
     */
    private float threshold = 0.5F;

    @Override
    public final Object q(int x, Object arg, Object extra) {
        switch (x - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[3];
                objects[0] = StringLookup.decode(5790);
                objects[1] = StringLookup.decode(5791);
                objects[2] = StringLookup.decode(5792);
                return i(DEFAULT_INSTANCE,
                        "",
                        objects);
            case 3:
                return new ScoreThresholds();
            case 4:
                return new RecognitionSettingsBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
        return null;
    }
}
