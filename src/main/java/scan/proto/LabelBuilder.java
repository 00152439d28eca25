/*
 * Builder for Label that ignores its ChannelStore argument and starts from Label's shared default
 * instance.
 */
package scan.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.N1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.Y0_2;

public final class LabelBuilder extends Y0_2 implements N1_2 {
    LabelBuilder(ChannelStore channelStore) {
        super(Label.DEFAULT_INSTANCE);
    }
}
