/*
 * Message type with three int fields and one String field, where zbf starts at 2 and zbg comes
 * from StringLookup. Its q returns new instances, SettingsBuilder builders, the Pf_2.i result
 * (whose array also carries ValidStatusChecker.VALIDATOR), or the default made in the static
 * block.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Ag_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Pf_2;

import app.strings.StringLookup;

public final class DetectorSettingsProto extends Pf_2 implements Ag_2 {
    // Field names stay as they are: the schema built in q() binds them by name.
    private int zbd;
    private String zbg = StringLookup.get(38936);
    private int zbe;
    private int zbf = 2;
    static final DetectorSettingsProto DEFAULT_INSTANCE;

    private DetectorSettingsProto() {
    }

    @Override
    public final Object q(int methodToInvoke, Object arg0, Object arg1) {
        // Codes shift down by one: 1 gives (byte) 1, 3 the Pf_2.i result, 4 a new instance, 5 a
        // builder and 6 the default, while 2 and any other code give null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[]{StringLookup.get(38937), StringLookup.get(38938), ValidStatusChecker.VALIDATOR, StringLookup.get(38939), StringLookup.get(38940)};
                return Pf_2.i(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new DetectorSettingsProto();
            case 4:
                return new SettingsBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        DetectorSettingsProto defaultInstance = new DetectorSettingsProto();
        DEFAULT_INSTANCE = defaultInstance;
        Pf_2.l(DetectorSettingsProto.class, defaultInstance);
    }
}
