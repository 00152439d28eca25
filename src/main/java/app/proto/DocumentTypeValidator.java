/*
 * Builder for Point2 messages, seeded from Point2's default instance, which the constructor hands
 * to the superclass.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Ag_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Kf_2;

/** Builder of {@link Point2}. */
public final class DocumentTypeValidator extends Kf_2 implements Ag_2 {
    /**
     * The marker argument is never read, so null works.
     */
    DocumentTypeValidator(DocumentTypeValidatorBuilderMarker marker) {
        super(Point2.DEFAULT_INSTANCE);
    }
}
