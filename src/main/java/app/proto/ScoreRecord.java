/*
 * Defines a message type with a timestamp, a schemaInfo string and two list fields; its field
 * table names StatsRecord, and code 5 builds a ProtoBuilderR.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Ag_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Pf_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Xf_2;

import app.strings.StringLookup;

public final class ScoreRecord extends Pf_2 implements Ag_2 {
    static final ScoreRecord DEFAULT_INSTANCE = new ScoreRecord();
    private int bitField0;
    private long timestampMillis;
    /**
     * Filled by StringLookup.lookup(6640) once per construction, including for DEFAULT_INSTANCE at
     * class load.
     */
    private String schemaInfo = StringLookup.lookup(6640);
    /**
     * Both list fields get their own Pf_2.C() call in each instance.
     */
    private Xf_2 points = Pf_2.C();
    private Xf_2 landmarks = Pf_2.C();

    private ScoreRecord() {
    }

    static {
        // Runs after DEFAULT_INSTANCE is assigned because static code runs in textual order.
        l(ScoreRecord.class, DEFAULT_INSTANCE);
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.Pf_2
    public final Object q(int i, Object obj, Object obj2) {
        // Codes are one-based; anything outside 1 to 6 returns null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return i(DEFAULT_INSTANCE, "", new Object[]{StringLookup.lookup(6641), StringLookup.lookup(6642), StringLookup.lookup(6643), StringLookup.lookup(6644), StatsRecord.class, StringLookup.lookup(6645)});
            case 3:
                return new ScoreRecord();
            case 4:
                return new ProtoBuilderR(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
