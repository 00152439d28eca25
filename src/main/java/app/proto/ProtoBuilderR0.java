/*
 * ListHolder's q creates this for code 5; it ignores scopeJ0 and hands ListHolder.DEFAULT_INSTANCE
 * to Kf_2.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Ag_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Kf_2;

public final class ProtoBuilderR0 extends Kf_2 implements Ag_2 {
    ProtoBuilderR0(ScopeJ0 scopeJ0) {
        super(ListHolder.DEFAULT_INSTANCE);
    }
}
