/*
 * ScanResult is a message with five string fields and two optional Dimensions fields, read through
 * getters. The string fields all start as one looked-up string, while size and origin start as
 * null. getSize and getOrigin never return null: when the field is unset they return Dimensions'
 * shared default instance, whose numbers are all 0.
 */
package scan.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.N1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e1_2;

import app.strings.StringLookup;

public final class ScanResult extends e1_2 implements N1_2 {
    static final ScanResult DEFAULT_INSTANCE;
    private int bitField0;
    /**
     * Each string initializer copies the field above it, so these five must stay in this order.
     */
    private String id = StringLookup.lookup(39059);
    private String label = id;
    private String text = label;
    private String format = text;
    private String rawValue = format;
    /**
     * Null until set; the getters below swap in a default rather than exposing null.
     */
    private Dimensions size;
    private Dimensions origin;

    private ScanResult() {
    }

    static {
        ScanResult scanResult = new ScanResult();
        DEFAULT_INSTANCE = scanResult;
        e1_2.x(ScanResult.class, scanResult);
    }

    // Dispatches the message runtime's requests: initialization state, message info, new instances and builders.
    @Override
    public final Object D(int methodNumber, Object arg0, Object arg1) {
        switch (methodNumber - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return e1_2.u(DEFAULT_INSTANCE, "", new Object[] { StringLookup.lookup(39060),StringLookup.lookup(39061),StringLookup.lookup(39062),StringLookup.lookup(39063),StringLookup.lookup(39064),StringLookup.lookup(39065),StringLookup.lookup(39066),StringLookup.lookup(39067) });
            case 3:
                return new ScanResult();
            case 4:
                return new ScanResultBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final String getId() {
        return this.id;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getText() {
        return this.text;
    }

    public final String getFormat() {
        return this.format;
    }

    public final String getRawValue() {
        return this.rawValue;
    }

    /**
     * On a fresh ScanResult, size is null, so getSize().getWidth() returns 0 and isRotated()
     * returns false from the default Dimensions.
     */
    public final Dimensions getSize() {
        Dimensions dimensions;
        if (this.size == null) {
            dimensions = Dimensions.getDefaultInstance();
        } else {
            dimensions = this.size;
        }
        return dimensions;
    }

    public final Dimensions getOrigin() {
        Dimensions dimensions;
        if (this.origin == null) {
            dimensions = Dimensions.getDefaultInstance();
        } else {
            dimensions = this.origin;
        }
        return dimensions;
    }

    public static ScanResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
