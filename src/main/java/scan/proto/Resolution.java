/*
 * Resolution is a message with int width and height plus a bit field recording which of them were
 * set. Values are written only through the static helpers, which ResolutionBuilder calls on the
 * message it holds. newBuilder gets a builder from the default instance's i() and casts it to
 * ResolutionBuilder.
 */
package scan.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.N1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e1_2;

import app.strings.StringLookup;

public final class Resolution extends e1_2 implements N1_2 {
    static final Resolution DEFAULT_INSTANCE;
    int bitField0;
    int width;
    int height;
    private byte memoizedIsInitialized = 2;

    private Resolution() {
    }

    public static ResolutionBuilder newBuilder() {
        return (ResolutionBuilder) DEFAULT_INSTANCE.i();
    }

    static {
        Resolution resolution = new Resolution();
        DEFAULT_INSTANCE = resolution;
        e1_2.x(Resolution.class, resolution);
    }

    /**
     * Marks bit 1 before storing, so the bit records that width was set even when the value is 0.
     * For example, setWidth with 640 and then setHeight with 480 leaves bitField0 at 3.
     */
    static void setWidth(Resolution resolution, int width) {
        resolution.bitField0 |= 1;
        resolution.width = width;
    }

    static void setHeight(Resolution resolution, int height) {
        resolution.bitField0 |= 2;
        resolution.height = height;
    }

    // Dispatches the message runtime's requests: initialization state, message info, new instances and builders.
    @Override
    public final Object D(int methodNumber, Object arg0, Object arg1) {
        switch (methodNumber - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 2:
                return e1_2.u(DEFAULT_INSTANCE, "", new Object[] { StringLookup.lookup(42042),StringLookup.lookup(42043),StringLookup.lookup(42044) });
            case 3:
                return new Resolution();
            case 4:
                return new ResolutionBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Request 2, or any number without a case, overwrites the flag: 0 for a null arg0,
                // 1 otherwise.
                this.memoizedIsInitialized = arg0 == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }
}
