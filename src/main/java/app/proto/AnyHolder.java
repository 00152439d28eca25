/*
 * Defines a message type whose q method answers numbered requests with a constant flag, a field
 * table naming SubMessageE and SubMessageZ, a new instance, a ProtoBuilderS1, or DEFAULT_INSTANCE.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Ag_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Pf_2;

import app.strings.StringLookup;

public final class AnyHolder extends Pf_2 implements Ag_2 {
    static final AnyHolder DEFAULT_INSTANCE = new AnyHolder();
    private Object value;
    private int valueCase = 0;

    private AnyHolder() {
    }

    static {
        // Static initializers run in textual order, so DEFAULT_INSTANCE is already built when
        // passed to l.
        l(AnyHolder.class, DEFAULT_INSTANCE);
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.Pf_2
    public final Object q(int i, Object obj, Object obj2) {
        // Codes are one-based: q(3, ...) reaches case 2, and codes outside 1 to 6 return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return i(DEFAULT_INSTANCE, "", new Object[]{StringLookup.lookup(34611), StringLookup.lookup(34612), SubMessageE.class, SubMessageZ.class});
            case 3:
                return new AnyHolder();
            case 4:
                return new ProtoBuilderS1(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
