/*
 * Holds a locale string, a list of labels and a bit field, with a shared default instance
 * registered through Pf_2.l. Its q returns byte 1, the i result over three looked-up strings plus
 * OutputLabel.class, new instances, an OutputOptionsMessageBuilder, or the default.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Ag_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Pf_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Xf_2;

import app.strings.StringLookup;

public final class OutputOptions extends Pf_2 implements Ag_2 {

    static final OutputOptions DEFAULT_INSTANCE;
    static {
        OutputOptions defaultInstance = new OutputOptions();
        DEFAULT_INSTANCE = defaultInstance;
        Pf_2.l(OutputOptions.class, defaultInstance);
    }

    private OutputOptions() {
        // Field initializers run before this constructor body, so locale is already looked up when
        // labels is assigned from C().
        labels = C();
    }

    private String locale = StringLookup.decode(5858);
    private Xf_2 labels;
    private int bitField0;

    @Override
    public final Object q(int x, Object arg, Object extra) {
        switch (x - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[4];
                objects[0] = StringLookup.decode(5859);
                objects[1] = StringLookup.decode(5860);
                objects[2] = OutputLabel.class;
                objects[3] = StringLookup.decode(5861);
                return i(DEFAULT_INSTANCE,
                        "",
                        objects);
            case 3:
                return new OutputOptions();
            case 4:
                return new OutputOptionsMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
        return null;
    }
}
