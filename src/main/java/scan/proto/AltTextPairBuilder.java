/*
 * Built by ExtendedMessage.D for selector 5 with a null ChannelStore; the constructor gives the
 * superclass ExtendedMessage's DEFAULT_INSTANCE.
 */
package scan.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.N1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.Y0_2;

public final class AltTextPairBuilder extends Y0_2 implements N1_2
{
    AltTextPairBuilder(ChannelStore channelStore)
    {
        super(ExtendedMessage.DEFAULT_INSTANCE);
    }
}
