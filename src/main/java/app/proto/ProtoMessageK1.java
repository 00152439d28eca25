/*
 * Defines a message type with one schemaInfo string; its q answers six numbered codes and builds a
 * ProtoBuilderK1 for code 5.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Ag_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Pf_2;

import app.strings.StringLookup;

public final class ProtoMessageK1 extends Pf_2 implements Ag_2 {
    static final ProtoMessageK1 DEFAULT_INSTANCE = new ProtoMessageK1();
    private int bitField0;
    /**
     * Each instance, DEFAULT_INSTANCE included, calls StringLookup.lookup(28754) during
     * construction to fill this field.
     */
    private String schemaInfo = StringLookup.lookup(28754);

    private ProtoMessageK1() {
    }

    static {
        l(ProtoMessageK1.class, DEFAULT_INSTANCE);
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.Pf_2
    public final Object q(int i, Object obj, Object obj2) {
        // Subtracting 1 makes codes one-based: q(1, ...) returns 1, q(6, ...) returns
        // DEFAULT_INSTANCE, and q(0, ...) or q(7, ...) returns null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return i(DEFAULT_INSTANCE, "", new Object[]{StringLookup.lookup(28755), StringLookup.lookup(28756)});
            case 3:
                return new ProtoMessageK1();
            case 4:
                return new ProtoBuilderK1(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
