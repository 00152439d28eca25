/*
 * Created by ProtoMessageL1's q for code 5; ignores its helper and passes
 * ProtoMessageL1.DEFAULT_INSTANCE to Kf_2.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Ag_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Kf_2;

public final class ProtoBuilderL1 extends Kf_2 implements Ag_2 {
    ProtoBuilderL1(AbstractHelperE helper) {
        super(ProtoMessageL1.DEFAULT_INSTANCE);
    }
}
