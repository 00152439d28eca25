/*
 * Builder for Paragraph seeded with Paragraph.DEFAULT_INSTANCE; the ParagraphBuilderHolder
 * argument is unused and q passes null.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Ag_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Kf_2;

public final class ParagraphBuilder extends Kf_2 implements Ag_2 {
   ParagraphBuilder(ParagraphBuilderHolder holder) {
      super(Paragraph.DEFAULT_INSTANCE);
   }
}
