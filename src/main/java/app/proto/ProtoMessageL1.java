/*
 * Defines a message type wrapping one ProtoMessageK1 field; q serves numbered requests and builds
 * a ProtoBuilderL1 for code 5.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Ag_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Pf_2;

import app.strings.StringLookup;

public final class ProtoMessageL1 extends Pf_2 implements Ag_2 {
    static final ProtoMessageL1 DEFAULT_INSTANCE = new ProtoMessageL1();
    private int bitField0;
    /**
     * There is no initializer, so childMessage is null in every new instance, DEFAULT_INSTANCE
     * included.
     */
    private ProtoMessageK1 childMessage;

    private ProtoMessageL1() {
    }

    static {
        l(ProtoMessageL1.class, DEFAULT_INSTANCE);
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.Pf_2
    public final Object q(int i, Object obj, Object obj2) {
        // Code 1 always answers 1 with no stored flag, unlike DetectionResult; code 2 and unknown
        // codes return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                // The table array carries two looked-up strings and no class entries.
                return i(DEFAULT_INSTANCE, "", new Object[]{StringLookup.lookup(29105), StringLookup.lookup(29106)});
            case 3:
                return new ProtoMessageL1();
            case 4:
                return new ProtoBuilderL1(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
