/*
 * Fills a ShapeParams. addScale and addOffset each append one float to their list, replacing the
 * list first when its check fails. setMaxSize and setMinSize store an int and set bit 1 or bit 2
 * of bitField. Every method calls q() first and returns this for chaining.
 */
package app.detector;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.N1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.Y0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.j1_2;

/**
 * Mutable shape-parameters builder.
 */
public final class ShapeParamsBuilder extends Y0_2 implements N1_2 {
    ShapeParamsBuilder(ChannelStore model) {
        // The parameter is unused; D passes null.
        super(ShapeParams.DEFAULT_INSTANCE);
    }

    public final ShapeParamsBuilder addScale(float value) {
        q();
        j1_2 scaleList = ((ShapeParams) this.b).scales;
        // This is the same replace-then-append step as addShape, but it uses e1_2.p for float
        // lists; the field is read again after the swap, so the value goes into the replacement.
        if (!scaleList.a()) {
            ((ShapeParams) this.b).scales = e1_2.p(scaleList);
        }
        ((ShapeParams) this.b).scales.q(value);
        return this;
    }

    public final ShapeParamsBuilder addOffset(float value) {
        q();
        j1_2 offsetList = ((ShapeParams) this.b).offsets;
        if (!offsetList.a()) {
            ((ShapeParams) this.b).offsets = e1_2.p(offsetList);
        }
        ((ShapeParams) this.b).offsets.q(value);
        return this;
    }

    /**
     * The value is stored as given, with no range check, so zero and negatives are kept; a second
     * call overwrites it and leaves bit 1 set.
     */
    public final ShapeParamsBuilder setMaxSize(int value) {
        q();
        ((ShapeParams) this.b).bitField |= 1;
        ((ShapeParams) this.b).maxSize = value;
        return this;
    }

    public final ShapeParamsBuilder setMinSize(int value) {
        q();
        ((ShapeParams) this.b).bitField |= 2;
        ((ShapeParams) this.b).minSize = value;
        return this;
    }
}
