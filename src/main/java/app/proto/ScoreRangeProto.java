/*
 * Message type with two int fields, both starting at zero. Its q returns new instances,
 * ItemListBuilder builders, the Pf_2.i result for two looked-up names, or the shared default
 * created in the static block.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Ag_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Pf_2;

import app.strings.StringLookup;

public final class ScoreRangeProto extends Pf_2 implements Ag_2 {
    // Field names stay as they are: the schema built in q() binds them by name.
    private int zbd;
    private int zbe;
    static final ScoreRangeProto DEFAULT_INSTANCE;

    private ScoreRangeProto() {
    }

    @Override
    public final Object q(int methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[]{StringLookup.get(6693), StringLookup.get(6694)};
                return Pf_2.i(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ScoreRangeProto();
            case 4:
                return new ItemListBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        ScoreRangeProto defaultInstance = new ScoreRangeProto();
        // DEFAULT_INSTANCE is static final, so it must be set here, and ItemListBuilder's
        // constructor reads it.
        DEFAULT_INSTANCE = defaultInstance;
        Pf_2.l(ScoreRangeProto.class, defaultInstance);
    }
}
