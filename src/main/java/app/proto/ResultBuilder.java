/*
 * ResultBuilder edits a DocumentKindSerializers message that starts from its default instance;
 * each setter first calls q, then passes the builder's b, cast to DocumentKindSerializers, and the
 * argument's p() result to a static accessor, and returns this so calls can be chained.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Ag_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Lf_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.S5_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.T9_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.V5_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.W9_2;

public final class ResultBuilder extends Lf_2 implements Ag_2 {
   ResultBuilder(ResultBuilderHolder holder) {
      super(DocumentKindSerializers.DEFAULT_INSTANCE);
   }

   public final ResultBuilder setBoundingBox(T9_2 boundingBox) {
      this.q();
      // Both casts throw ClassCastException if b or the p() result has another runtime type.
      DocumentKindSerializers.access$2700((DocumentKindSerializers)this.b, (W9_2)boundingBox.p());
      return this;
   }

   public final ResultBuilder setConfidenceRange(S5_2 confidenceRange) {
      this.q();
      DocumentKindSerializers.access$2600((DocumentKindSerializers)this.b, (V5_2)confidenceRange.p());
      return this;
   }
}
