/*
 * Dimensions is a message holding six int fields, a boolean and a bit field, read through plain
 * getters; the class has no setters. Its default instance comes from the private constructor,
 * which assigns nothing, so every getter on it returns 0 or false. ScanResult falls back to this
 * default instance when its size or origin is unset.
 */
package scan.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.N1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e1_2;

import app.strings.StringLookup;

public final class Dimensions extends e1_2 implements N1_2 {
    static final Dimensions DEFAULT_INSTANCE;
    private int bitField0;
    private int left;
    private int top;
    private int width;
    private int height;
    private int right;
    private int bottom;
    private boolean rotated;

    private Dimensions() {
    }

    static {
        Dimensions dimensions = new Dimensions();
        DEFAULT_INSTANCE = dimensions;
        e1_2.x(Dimensions.class, dimensions);
    }

    // Dispatches the message runtime's requests: initialization state, message info, new instances and builders.
    @Override
    public final Object D(int methodNumber, Object arg0, Object arg1) {
        // Request numbers are shifted by one, so D(1, ...) hits case 0 and returns 1, while D(2,
        // ...) has no case and returns null from the default branch.
        switch (methodNumber - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return e1_2.u(DEFAULT_INSTANCE, "", new Object[] { StringLookup.lookup(39587),StringLookup.lookup(39588),StringLookup.lookup(39589),StringLookup.lookup(39590),StringLookup.lookup(39591),StringLookup.lookup(39592),StringLookup.lookup(39593),StringLookup.lookup(39594) });
            case 3:
                return new Dimensions();
            case 4:
                return new DimensionsBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final int getLeft() {
        return this.left;
    }

    public final int getTop() {
        return this.top;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getRight() {
        return this.right;
    }

    public final int getBottom() {
        return this.bottom;
    }

    public final boolean isRotated() {
        return this.rotated;
    }

    /**
     * Returns the same static instance on every call; it is the object ScanResult.getSize and
     * getOrigin hand out when their field is null.
     */
    public static Dimensions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
