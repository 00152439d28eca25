/*
 * Builder whose constructor ignores its marker argument and starts from
 * RecognitionSettings.DEFAULT_INSTANCE, handed to the Kf_2 constructor.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Ag_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Kf_2;

public final class OutputOptionsBuilder extends Kf_2 implements Ag_2 {
    OutputOptionsBuilder(OutputOptionsBuilderMarker marker) {
        super(RecognitionSettings.DEFAULT_INSTANCE);
    }
}
