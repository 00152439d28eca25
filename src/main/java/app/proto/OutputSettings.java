/*
 * Holds output settings: two fields written by ExtraOptionsBuilder, a two-case flag slot sharing
 * one Object, a count, two nested objects and a bit field. Callers start from newBuilder, getters
 * read the stored values directly, and q dispatches on an int and rewrites a stored byte on
 * unlisted requests.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Ag_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Pf_2;

import app.strings.StringLookup;

public final class OutputSettings extends Pf_2 implements Ag_2 {

    static final OutputSettings DEFAULT_INSTANCE;
    static {
        OutputSettings defaultInstance = new OutputSettings();
        DEFAULT_INSTANCE = defaultInstance;
        Pf_2.l(OutputSettings.class, defaultInstance);
    }

    private OutputSettings() {
    }

    /**
     * Package-private, like options and settings, because ExtraOptionsBuilder writes them directly
     * and sets bits 0x1 and 0x8 here.
     */
    int bitField0;
    DocumentKindSerializers options;
    CardSettings settings;
    private Object oneofValue;
    /**
     * Selects what oneofValue holds: 5 and 6 each mean a boolean flag, and 0 means neither, so
     * both flag getters return false on a fresh instance.
     */
    private int oneofCase = 0;
    private int count;

    private TextCorrector nestedConfig;

    private ExtraAnalysisOptions extraOptions;

    private boolean enabled;
    private byte memoizedIsInitialized = 2;

    public static ExtraOptionsBuilder newBuilder() {
        return (ExtraOptionsBuilder) DEFAULT_INSTANCE.u();
    }

    public final int getCount() {
        return count;
    }

    public final boolean hasEnabledFlag() {
        if (oneofCase == 6) {
            // The cast unboxes, so it throws if case 6 is stored with a null or non-Boolean value.
            return (boolean) oneofValue;
        }
        return false;
    }

    public final boolean hasActiveFlag() {
        if (oneofCase == 5) {
            return (boolean) oneofValue;
        }
        return false;
    }

    public final boolean hasOptionalValue() {
        // Tests bit 5 only; for example, bitField0 0x29 masks to 0x20 and gives true, while 0x09
        // masks to 0 and gives false.
        return (bitField0 & 0x00000020) != 0;
    }

    @Override
    public final Object q(int x, Object arg, Object extra) {
        switch (x - 1) {
            case 0:
                return memoizedIsInitialized;
            case 2:
                Object[] objects = new Object[9];
                objects[0] = StringLookup.decode(23670);
                objects[1] = StringLookup.decode(23671);
                objects[2] = StringLookup.decode(23672);
                objects[3] = StringLookup.decode(23673);
                objects[4] = StringLookup.decode(23674);
                objects[5] = StringLookup.decode(23675);
                objects[6] = StringLookup.decode(23676);
                objects[7] = StringLookup.decode(23677);
                objects[8] = StringLookup.decode(23678);
                return i(DEFAULT_INSTANCE,
                        "",
                        objects);
            case 3:
                return new OutputSettings();
            case 4:
                return new ExtraOptionsBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
        memoizedIsInitialized = (arg == null ? (byte) 0 : (byte) 1);

        return null;
    }
}
