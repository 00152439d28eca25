/*
 * Fills a DetectorConfig by copying the built message out of each nested builder and flagging it
 * in bitField, with bit 1 for options and bit 2 for thresholds. Each setter calls q() first and
 * returns this, so calls can be chained.
 */
package app.detector;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.N1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.Y0_2;

/**
 * Mutable detector-config builder.
 */
public final class DetectorConfigBuilder extends Y0_2 implements N1_2 {
    DetectorConfigBuilder(ConfigOwner model) {
        // Reading DetectorConfig.DEFAULT_INSTANCE runs DetectorConfig's static initializer if it
        // has not run yet, so the default exists before this constructor uses it; the parameter is
        // never read, and D passes null.
        super(DetectorConfig.DEFAULT_INSTANCE);
    }

    public final DetectorConfigBuilder setOptions(DetectorOptionsBuilder value) {
        q();
        DetectorOptions options = (DetectorOptions) value.T();
        // A null built value throws NullPointerException, because throw null does that, and this
        // happens before the config is touched.
        if (options == null) {
            throw null;
        }
        ((DetectorConfig) this.b).options = options;
        ((DetectorConfig) this.b).bitField |= 1;
        return this;
    }

    public final DetectorConfigBuilder setThresholds(ThresholdsBuilder value) {
        q();
        Thresholds thresholds = (Thresholds) value.T();
        if (thresholds == null) {
            throw null;
        }
        ((DetectorConfig) this.b).thresholds = thresholds;
        ((DetectorConfig) this.b).bitField |= 2;
        return this;
    }
}
