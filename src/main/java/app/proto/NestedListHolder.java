/*
 * Defines a message type with a single items field whose table names TimestampPair; q serves
 * numbered requests.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Ag_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Pf_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Xf_2;

import app.strings.StringLookup;

public final class NestedListHolder extends Pf_2 implements Ag_2 {
    static final NestedListHolder DEFAULT_INSTANCE = new NestedListHolder();
    /**
     * Set by a separate Pf_2.C() call for each constructed instance.
     */
    private Xf_2 items = Pf_2.C();

    private NestedListHolder() {
    }

    static {
        // Runs once at class load, after DEFAULT_INSTANCE is assigned, since static initializers
        // run in textual order.
        l(NestedListHolder.class, DEFAULT_INSTANCE);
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
                return i(DEFAULT_INSTANCE, "", new Object[]{StringLookup.lookup(32176), TimestampPair.class});
            case 3:
                return new NestedListHolder();
            case 4:
                // The builder ignores its argument, so null is passed; it starts from this class's
                // DEFAULT_INSTANCE.
                return new ProtoBuilderP0(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
