/*
 * Holds a W3_2 transform, a recognizer string, a verbose flag, a nested ChildResultConfig and a
 * bit field, with a shared default instance registered through Pf_2.l. Its q returns byte 1, the i
 * result over five looked-up strings, new instances, a ResultOptionsBuilder, or the default, and
 * null for any other x.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Ag_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Pf_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.W3_2;

import app.strings.StringLookup;

public final class RecognitionResultConfig extends Pf_2 implements Ag_2 {

    static final RecognitionResultConfig DEFAULT_INSTANCE;
    static {
        RecognitionResultConfig defaultInstance = new RecognitionResultConfig();
        DEFAULT_INSTANCE = defaultInstance;
        Pf_2.l(RecognitionResultConfig.class, defaultInstance);
    }

    private RecognitionResultConfig() {
    }

    private W3_2 transform;
    private int bitField0;
    /**
     * Every instance calls StringLookup here at construction, including the default built in the
     * static block.
     */
    private String recognizer = StringLookup.decode(14895);
    private boolean verbose;
    private ChildResultConfig childMessage;

    @Override
    public final Object q(int x, Object arg, Object extra) {
        switch (x - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[5];
                objects[0] = StringLookup.decode(14896);
                objects[1] = StringLookup.decode(14897);
                objects[2] = StringLookup.decode(14898);
                objects[3] = StringLookup.decode(14899);
                objects[4] = StringLookup.decode(14900);
                return i(DEFAULT_INSTANCE,
                        "",
                        objects);
            case 3:
                return new RecognitionResultConfig();
            case 4:
                return new ResultOptionsBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
        return null;
    }
}
