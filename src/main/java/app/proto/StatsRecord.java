/*
 * Defines a message type with a float and three long fields; q serves numbered requests and builds
 * a ProtoBuilderT for code 5, while ScoreRecord lists this class in its table.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Ag_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Pf_2;

import app.strings.StringLookup;

public final class StatsRecord extends Pf_2 implements Ag_2 {
    static final StatsRecord DEFAULT_INSTANCE = new StatsRecord();
    private int bitField0;
    private float confidence;
    /**
     * All three longs, like confidence, start at Java's default of zero in every instance.
     */
    private long startTime, endTime, duration;

    private StatsRecord() {
    }

    static {
        // Static initializers run in order, so l receives the already built DEFAULT_INSTANCE.
        l(StatsRecord.class, DEFAULT_INSTANCE);
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.Pf_2
    public final Object q(int i, Object obj, Object obj2) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                // This table is made of five looked-up strings and no class entries.
                return i(DEFAULT_INSTANCE, "", new Object[]{StringLookup.lookup(6496), StringLookup.lookup(6497), StringLookup.lookup(6498), StringLookup.lookup(6499), StringLookup.lookup(6500)});
            case 3:
                return new StatsRecord();
            case 4:
                return new ProtoBuilderT(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
