/*
 * Appends ShapeParams messages, built from ShapeParamsBuilder values, to the shapes list of the
 * ShapeList being built.
 */
package app.detector;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.N1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.Y0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.m1_2;

/**
 * Mutable shape-list builder.
 */
public final class ShapeListBuilder extends Y0_2 implements N1_2 {
    ShapeListBuilder(MessageBase model) {
        // The parameter is unused; D passes null.
        super(ShapeList.DEFAULT_INSTANCE);
    }

    public final ShapeListBuilder addShape(ShapeParamsBuilder value) {
        q();
        ShapeParams shapeParams = (ShapeParams) value.T();
        if (shapeParams == null) {
            throw null;
        }
        m1_2 shapeList = ((ShapeList) this.b).shapes;
        // If the check on the current list fails, the field is replaced by the list that e1_2.s
        // builds from it before the add.
        if (!shapeList.a()) {
            ShapeList shapeListMessage = (ShapeList) this.b;
            shapeListMessage.shapes = e1_2.s(shapeList);
        }
        ((ShapeList) this.b).shapes.add(shapeParams);
        return this;
    }
}
