/*
 * Changes the two mode fields of a Thresholds, setting bit 8 of bitField for secondaryMode and bit
 * 2 for primaryMode. A null value throws NullPointerException before any field or bit changes.
 */
package app.detector;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.E0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.N1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.Y0_2;

/**
 * Mutable thresholds builder.
 */
public final class ThresholdsBuilder extends Y0_2 implements N1_2 {
    ThresholdsBuilder(ThresholdsOwner model) {
        // The parameter is unused; D passes null.
        super(Thresholds.DEFAULT_INSTANCE);
    }

    public final ThresholdsBuilder setSecondaryMode(E0_2 variant) {
        q();
        if (variant == null) {
            throw null;
        }
        ((Thresholds) this.b).bitField |= 8;
        ((Thresholds) this.b)
                .secondaryMode = variant;
        return this;
    }

    public final ThresholdsBuilder setPrimaryMode(E0_2 variant) {
        q();
        if (variant == null) {
            throw null;
        }
        ((Thresholds) this.b).bitField |= 2;
        ((Thresholds) this.b)
                .primaryMode = variant;
        return this;
    }
}
