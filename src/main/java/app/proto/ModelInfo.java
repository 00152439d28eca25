/*
 * Holds a version number and two lists, with a shared default instance registered through Pf_2.l.
 * Its q returns byte 1, the i result over a five-entry table that mixes looked-up strings with
 * W9_2.class, new instances, a ModelInfoBuilder, or the default.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Ag_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Pf_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.W9_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Xf_2;

import app.strings.StringLookup;

public final class ModelInfo extends Pf_2 implements Ag_2 {

    static final ModelInfo DEFAULT_INSTANCE;
    static {
        ModelInfo defaultInstance = new ModelInfo();
        DEFAULT_INSTANCE = defaultInstance;
        Pf_2.l(ModelInfo.class, defaultInstance);
    }

    private ModelInfo() {
        // Both lists are assigned from separate C() calls here, so every instance, the default
        // built in the static block included, has them assigned before q can hand it out.
        labels = C();
        tags = C();
    }

    private int bitField0;
    private int version;
    private Xf_2 labels;
    private Xf_2 tags;

    @Override
    public final Object q(int x, Object arg, Object extra) {
        switch (x - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[5];
                objects[0] = StringLookup.decode(5436);
                objects[1] = StringLookup.decode(5437);
                objects[2] = W9_2.class;
                objects[3] = StringLookup.decode(5438);
                objects[4] = StringLookup.decode(5439);
                return i(DEFAULT_INSTANCE,
                        "",
                        objects);
            case 3:
                return new ModelInfo();
            case 4:
                return new ModelInfoBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
        return null;
    }
}
