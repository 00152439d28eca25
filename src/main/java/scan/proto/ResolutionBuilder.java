/*
 * Builder for Resolution whose chainable setters call q() and then write through Resolution's
 * static helpers into the message cast from b, as in
 * Resolution.newBuilder().setWidth(640).setHeight(480).
 */
package scan.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.N1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.Y0_2;

public final class ResolutionBuilder extends Y0_2 implements N1_2 {
    ResolutionBuilder(ChannelStore channelStore) {
        super(Resolution.DEFAULT_INSTANCE);
    }

    public final ResolutionBuilder setWidth(int value) {
        q();
        Resolution.setWidth((Resolution) this.b, value);
        return this;
    }

    public final ResolutionBuilder setHeight(int value) {
        q();
        Resolution.setHeight((Resolution) this.b, value);
        return this;
    }
}
