/*
 * Message type with seven fields: three Xf_2 lists from Pf_2.C(), a looked-up String, an int, and
 * V5_2 and Ob_2 fields that start out null. Its q hands out new instances, OptionsBuilder
 * builders, the Pf_2.i result for seven looked-up names, or the shared default made in the static
 * block.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Ag_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Ob_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Pf_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.V5_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Xf_2;

import app.strings.StringLookup;

public final class TextRecognizerOptionsProto extends Pf_2 implements Ag_2 {
    // Field names stay as they are: the schema built in q() binds them by name.
    private V5_2 zbi;
    private Xf_2 zbf = Pf_2.C();
    private Xf_2 zbg = Pf_2.C();
    private Xf_2 zbh = Pf_2.C();
    private String zbe = StringLookup.get(38653);
    private Ob_2 zbj;
    private int zbd;
    static final TextRecognizerOptionsProto DEFAULT_INSTANCE;

    private TextRecognizerOptionsProto() {
    }

    @Override
    public final Object q(int methodToInvoke, Object arg0, Object arg1) {
        // Subtracting one maps methodToInvoke 1 to case 0 and 6 to case 5, so code 2 and any code
        // outside 1 to 6 return null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[]{StringLookup.get(38654), StringLookup.get(38655), StringLookup.get(38656), StringLookup.get(38657), StringLookup.get(38658), StringLookup.get(38659), StringLookup.get(38660)};
                return Pf_2.i(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new TextRecognizerOptionsProto();
            case 4:
                return new OptionsBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        TextRecognizerOptionsProto defaultInstance = new TextRecognizerOptionsProto();
        // Set in the static initializer, which runs before any OptionsBuilder constructor can read
        // it.
        DEFAULT_INSTANCE = defaultInstance;
        Pf_2.l(TextRecognizerOptionsProto.class, defaultInstance);
    }
}
