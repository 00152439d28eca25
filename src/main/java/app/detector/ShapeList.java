/*
 * Holds a list of ShapeParams messages in shapes. The list starts as the one e1_2.r() returns and
 * grows only through ShapeListBuilder.addShape. The static default is created and registered once,
 * when the class loads, and D serves new instances, builders, that default and a field table.
 */
package app.detector;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.N1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.m1_2;

import app.strings.StringLookup;

/**
 * Immutable shape-list message.
 *
 * Immutable container for a list of shape parameters.
 */
public final class ShapeList extends e1_2 implements N1_2 {
    static final ShapeList DEFAULT_INSTANCE;

    static {
        ShapeList defaultShapeList = new ShapeList();
        DEFAULT_INSTANCE = defaultShapeList;
        // DEFAULT_INSTANCE is assigned before the registration call, so it is already non-null
        // when e1_2.x receives it.
        e1_2.x(ShapeList.class, defaultShapeList);
    }

    private ShapeList() {
        this.shapes = e1_2.r();
    }

    public static ShapeListBuilder newBuilder() {
        return (ShapeListBuilder) DEFAULT_INSTANCE.i();
    }

    // Answers the message runtime's requests by method code.
    @Override
    public final Object D(int method, Object arg1, Object arg2) {
        switch (method) {
            case 4:
                return new ShapeList();
            case 5:
                return new ShapeListBuilder(null);
            case 6:
                return DEFAULT_INSTANCE;
            case 3:
                // Unlike the sibling messages, this table holds the ShapeParams class next to its
                // single looked-up string; ShapeParams is the element type that addShape stores.
                return e1_2.u(DEFAULT_INSTANCE,
                        "", new Object[]{
                                StringLookup.lookup(11362), ShapeParams.class});
            case 1:
                return (byte) 1;
            default:
                return null;
        }
    }

    /**
     * Package-visible so ShapeListBuilder can replace the list and append to it.
     */
    m1_2 shapes;
}
