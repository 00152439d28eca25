/*
 * Holds a language tag string, an enabled flag and a bit field, with a shared default instance
 * registered through Pf_2.l. Its q dispatch returns byte 1, the i result over three looked-up
 * strings, new instances, a ScoreThresholdsBuilder, or the default.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Ag_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Pf_2;

import app.strings.StringLookup;

public final class LanguageHints extends Pf_2 implements Ag_2 {

    static final LanguageHints DEFAULT_INSTANCE;
    static {
        LanguageHints defaultInstance = new LanguageHints();
        DEFAULT_INSTANCE = defaultInstance;
        Pf_2.l(LanguageHints.class, defaultInstance);
    }

    private LanguageHints() {
    }

    /**
     * This initializer runs on every construction, the default instance included, so StringLookup
     * must already work during this class's static setup.
     */
    private String languageTag = StringLookup.decode(27604);
    private int bitField0;
    private boolean enabled;

    @Override
    public final Object q(int x, Object arg, Object extra) {
        switch (x - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[3];
                objects[0] = StringLookup.decode(27605);
                objects[1] = StringLookup.decode(27606);
                objects[2] = StringLookup.decode(27607);
                return i(DEFAULT_INSTANCE,
                        "",
                        objects);
            case 3:
                return new LanguageHints();
            case 4:
                return new ScoreThresholdsBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
        return null;
    }
}
