/*
 * Defines a message type with a payload slot, an int kind and a string label; q serves numbered
 * requests and lists NestedListHolder in its field table.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Ag_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Pf_2;

import app.strings.StringLookup;

public final class MultiRefHolder extends Pf_2 implements Ag_2 {
    static final MultiRefHolder DEFAULT_INSTANCE = new MultiRefHolder();
    private int bitField0;
    private Object payload;
    private int kind = 0;
    /**
     * Every new instance calls StringLookup.lookup(32885) once to set label, including
     * DEFAULT_INSTANCE during class loading.
     */
    private String label = StringLookup.lookup(32885);

    private MultiRefHolder() {
    }

    static {
        l(MultiRefHolder.class, DEFAULT_INSTANCE);
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.Pf_2
    public final Object q(int i, Object obj, Object obj2) {
        // Code 3 returns the table built by i, code 4 a fresh instance, and code 5 a
        // ProtoBuilderQ0 given null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return i(DEFAULT_INSTANCE, "", new Object[]{StringLookup.lookup(32886), StringLookup.lookup(32887), StringLookup.lookup(32888), StringLookup.lookup(32889), NestedListHolder.class});
            case 3:
                return new MultiRefHolder();
            case 4:
                return new ProtoBuilderQ0(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
