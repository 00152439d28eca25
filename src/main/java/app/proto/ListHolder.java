/*
 * Defines a message type with one items field; q serves numbered requests, and its field table
 * names MultiRefHolder as a class entry.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Ag_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Pf_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Xf_2;

import app.strings.StringLookup;

public final class ListHolder extends Pf_2 implements Ag_2 {
    static final ListHolder DEFAULT_INSTANCE = new ListHolder();
    /**
     * Each instance, DEFAULT_INSTANCE included, gets its own call to Pf_2.C() when it is
     * constructed.
     */
    private Xf_2 items = Pf_2.C();

    private ListHolder() {
    }

    static {
        // Static initializers run in textual order, so DEFAULT_INSTANCE already exists when passed
        // to l.
        l(ListHolder.class, DEFAULT_INSTANCE);
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.Pf_2
    public final Object q(int i, Object obj, Object obj2) {
        // Codes are one-based; code 1 always reports 1, and codes outside 1 to 6 return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return i(DEFAULT_INSTANCE, "", new Object[]{StringLookup.lookup(33470), MultiRefHolder.class});
            case 3:
                return new ListHolder();
            case 4:
                return new ProtoBuilderR0(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
