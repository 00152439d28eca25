package app.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Ag_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Pf_2;

/**
 * Message of the text recognizer's options. Its field layout is not part of this tree, so the
 * runtime gets no message info for it.
 */
public final class OutputLabel extends Pf_2 implements Ag_2 {
    static final OutputLabel DEFAULT_INSTANCE = new OutputLabel();

    private OutputLabel() {
    }

    static {
        l(OutputLabel.class, DEFAULT_INSTANCE);
    }

    // Answers the message runtime's requests, selected by method index.
    @Override
    public final Object q(int method, Object arg0, Object arg1) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 3:
                return new OutputLabel();
            case 4:
                return null;
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
