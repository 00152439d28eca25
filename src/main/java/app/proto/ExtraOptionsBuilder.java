/*
 * Builder over OutputSettings.DEFAULT_INSTANCE whose two setters take the value from the passed
 * builder's p(), store it in the OutputSettings held in b, and mark it in bitField0.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Ag_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Kf_2;

public final class ExtraOptionsBuilder extends Kf_2 implements Ag_2 {
    ExtraOptionsBuilder(ExtraOptionsBuilderMarker marker) {
        super(OutputSettings.DEFAULT_INSTANCE);
    }

    public final ExtraOptionsBuilder setOptions(ResultBuilder builder) {
        q();
        DocumentKindSerializers options = (DocumentKindSerializers) builder.p();
        // getClass() throws NullPointerException when p() returned null, so a null value never
        // reaches the field or sets bit 0x1.
        options.getClass();
        ((OutputSettings) b).options = options;
        ((OutputSettings) b).bitField0 |= 0x1;
        return this;
    }

    public final ExtraOptionsBuilder setSettings(Card builder) {
        q();
        CardSettings settings = (CardSettings) builder.p();
        // Same null check; settings marks bit 0x8 and leaves 0x1 untouched, so calling both
        // setters leaves bitField0 at 0x9.
        settings.getClass();
        ((OutputSettings) b).settings = settings;
        ((OutputSettings) b).bitField0 |= 0x8;
        return this;
    }
}
