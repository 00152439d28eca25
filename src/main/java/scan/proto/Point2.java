/*
 * Point2 is a message holding two double coordinates and a bit field, read through getX and getY;
 * its default instance has both at 0.0. Unlike Category, it keeps an initialization byte that D
 * both reports and overwrites.
 */
package scan.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.N1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e1_2;

import app.strings.StringLookup;

public final class Point2 extends e1_2 implements N1_2 {
    static final Point2 DEFAULT_INSTANCE;
    private int bitField0;
    private double x;
    private double y;
    /**
     * Starts at 2 and is returned by D for request 1 until D's default branch replaces it with 0
     * or 1.
     */
    private byte memoizedIsInitialized = 2;

    private Point2() {
    }

    static {
        Point2 point = new Point2();
        DEFAULT_INSTANCE = point;
        e1_2.x(Point2.class, point);
    }

    // Dispatches the message runtime's requests: initialization state, message info, new instances and builders.
    @Override
    public final Object D(int methodNumber, Object arg0, Object arg1) {
        switch (methodNumber - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 2:
                return e1_2.u(DEFAULT_INSTANCE, "", new Object[] { StringLookup.lookup(38776),StringLookup.lookup(38777),StringLookup.lookup(38778) });
            case 3:
                return new Point2();
            case 4:
                return new PointBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Reached for request 2 and for any number without a case: a null arg0 stores 0
                // and anything else stores 1, so D(2, null, null) leaves the flag at 0.
                this.memoizedIsInitialized = arg0 == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    public final double getX() {
        return this.x;
    }

    public final double getY() {
        return this.y;
    }

    public static Point2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
