/*
 * Edits a DetectorOptions through two chained setters. setShapeList stores the message built by a
 * ShapeListBuilder and sets bit 32, and setMode stores an E0_2 value and sets bit 2. Both throw
 * NullPointerException on null before touching the message.
 */
package app.detector;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.E0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.N1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.Y0_2;

/**
 * Mutable detector-options builder.
 *
 * Builder for immutable detector options.
 */
public final class DetectorOptionsBuilder extends Y0_2 implements N1_2 {
    DetectorOptionsBuilder(BuilderOwner model) {
        // The parameter is ignored; D passes null.
        super(DetectorOptions.DEFAULT_INSTANCE);
    }

    public final DetectorOptionsBuilder setShapeList(ShapeListBuilder value) {
        q();
        ShapeList shapeList = (ShapeList) value.T();
        if (shapeList == null) {
            throw null;
        }
        ((DetectorOptions) this.b).shapeList = shapeList;
        ((DetectorOptions) this.b).bitField |= 32;
        return this;
    }

    /**
     * Calling this again overwrites the mode and leaves bit 2 set.
     */
    public final DetectorOptionsBuilder setMode(E0_2 variant) {
        q();
        if (variant == null) {
            throw null;
        }
        ((DetectorOptions) this.b).bitField |= 2;
        ((DetectorOptions) this.b)
                .mode = variant;
        return this;
    }
}
