/*
 * Holds four model references and a bit field, with a shared default instance registered through
 * Pf_2.l. Unlike the messages that answer x=1 with a fixed byte, q reports a stored byte for x=1
 * and rewrites that byte on any unlisted x, depending on whether arg is null.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Ag_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Pf_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.W9_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.b6_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.o2_2;

import app.strings.StringLookup;

public final class ModelConfig extends Pf_2 implements Ag_2 {

    private int bitField0;

    private b6_2 primaryModel;

    private W9_2 secondaryModel;

    private W9_2 tertiaryModel;

    private o2_2 fallbackModel;

    /**
     * Starts at 2, so q(1, ...) returns 2 until a call with an unlisted x stores 0 or 1.
     */
    private byte memoizedIsInitialized = 2;

    /**
     * The default instance.
     */
    static final ModelConfig DEFAULT_INSTANCE;

    static {
        final ModelConfig defaultInstance = new ModelConfig();
        DEFAULT_INSTANCE = defaultInstance;
        Pf_2.l(ModelConfig.class, defaultInstance);
    }

    private ModelConfig() {
    }

    @Override
    public final Object q(int x, Object arg, Object extra) {
        switch (x - 1) {
            case 0:
                return memoizedIsInitialized;
            case 2:
                final Object[] objects = new Object[5];
                objects[0] = StringLookup.decode(22857);
                objects[1] = StringLookup.decode(22858);
                objects[2] = StringLookup.decode(22859);
                objects[3] = StringLookup.decode(22860);
                objects[4] = StringLookup.decode(22861);
                return i(DEFAULT_INSTANCE,
                        "",
                        objects);
            case 3:
                return new ModelConfig();
            case 4:
                return new ModelOptionsBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
        // Reached only when no case returned; for example x=2 with arg null stores 0, and with any
        // non-null arg stores 1, then null is returned.
        memoizedIsInitialized = (arg == null ? (byte) 0 : (byte) 1);

        return null;
    }
}
