package app.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Ag_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Pf_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.V5_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.W9_2;

/**
 * Message of the text recognizer's options. Its field layout is not part of this tree, so the
 * runtime gets no message info for it.
 */
public final class DocumentKindSerializers extends Pf_2 implements Ag_2 {
    static final DocumentKindSerializers DEFAULT_INSTANCE = new DocumentKindSerializers();

    private int bitField0;
    private W9_2 boundingBox;
    private V5_2 confidenceRange;

    /** Sets the bounding box model (written by {@link ResultBuilder}). */
    static void access$2700(DocumentKindSerializers message, W9_2 boundingBox) {
        boundingBox.getClass();
        message.boundingBox = boundingBox;
        message.bitField0 |= 0x1;
    }

    /** Sets the confidence range settings (written by {@link ResultBuilder}). */
    static void access$2600(DocumentKindSerializers message, V5_2 confidenceRange) {
        confidenceRange.getClass();
        message.confidenceRange = confidenceRange;
        message.bitField0 |= 0x2;
    }

    private DocumentKindSerializers() {
    }

    static {
        l(DocumentKindSerializers.class, DEFAULT_INSTANCE);
    }

    // Answers the message runtime's requests, selected by method index.
    @Override
    public final Object q(int method, Object arg0, Object arg1) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 3:
                return new DocumentKindSerializers();
            case 4:
                return new ResultBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
