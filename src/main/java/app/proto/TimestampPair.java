/*
 * Defines a message type with two long fields; q serves numbered requests, NestedListHolder lists
 * this class in its table, and code 5 builds a ProtoBuilderN0.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Ag_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Pf_2;

import app.strings.StringLookup;

public final class TimestampPair extends Pf_2 implements Ag_2 {
    static final TimestampPair DEFAULT_INSTANCE = new TimestampPair();
    private int bitField0;
    /**
     * Both start at zero in each new instance, as the constructor assigns nothing.
     */
    private long startMicros, endMicros;

    private TimestampPair() {
    }

    static {
        // DEFAULT_INSTANCE is already built here, since static initializers run in textual order.
        l(TimestampPair.class, DEFAULT_INSTANCE);
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.Pf_2
    public final Object q(int i, Object obj, Object obj2) {
        // Code 1 answers a constant 1; codes outside 1 to 6 yield null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return i(DEFAULT_INSTANCE, "", new Object[]{StringLookup.lookup(30712), StringLookup.lookup(30713), StringLookup.lookup(30714)});
            case 3:
                return new TimestampPair();
            case 4:
                return new ProtoBuilderN0(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
