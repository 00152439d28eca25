/*
 * Builder type seeded through its superclass constructor with the shared ProductKind default
 * instance.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Ag_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Kf_2;

public final class ProductKindBuilder extends Kf_2 implements Ag_2 {
    ProductKindBuilder(ProtoBuilderU1 builder) {
        super(ProductKind.DEFAULT_INSTANCE);
    }
}
