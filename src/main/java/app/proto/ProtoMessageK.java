/*
 * Defines a message type with a count and a schemaInfo string; q serves numbered requests, and
 * code 5 builds a ProtoBuilderK.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Ag_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Pf_2;

import app.strings.StringLookup;

public final class ProtoMessageK extends Pf_2 implements Ag_2 {
    static final ProtoMessageK DEFAULT_INSTANCE = new ProtoMessageK();
    private int bitField0;
    private int count;
    /**
     * Looked up once per constructed instance, so DEFAULT_INSTANCE fetches it during class
     * initialization too.
     */
    private String schemaInfo = StringLookup.lookup(5969);

    private ProtoMessageK() {
    }

    static {
        // Must follow DEFAULT_INSTANCE's initializer; static code runs in textual order, so moving
        // this block up would hand l a null.
        l(ProtoMessageK.class, DEFAULT_INSTANCE);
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
                return i(DEFAULT_INSTANCE, "", new Object[]{StringLookup.lookup(5970), StringLookup.lookup(5971), StringLookup.lookup(5972)});
            case 3:
                return new ProtoMessageK();
            case 4:
                return new ProtoBuilderK(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
