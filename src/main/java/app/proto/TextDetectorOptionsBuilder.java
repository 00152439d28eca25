/*
 * Builder for TextDetectorOptions messages; its constructor hands TextDetectorOptions' default
 * instance to the superclass as the starting message.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Ag_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Kf_2;

/** Builder of {@link TextDetectorOptions}. */
public final class TextDetectorOptionsBuilder extends Kf_2 implements Ag_2 {
    /**
     * The marker argument is never read, so null works.
     */
    TextDetectorOptionsBuilder(TextDetectorOptionsBuilderBuilderMarker marker) {
        super(TextDetectorOptions.DEFAULT_INSTANCE);
    }
}
