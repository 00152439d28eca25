/*
 * ScanStatus is a message with an int code, three strings and a bit field. Its message info pairs
 * the code with EnumValidator.INSTANCE, and getStatusCode maps the raw code through
 * StatusCode.forNumber, so both rest on the same non-zero test. ScanBatch names ScanStatus.class
 * in its own message info.
 */
package scan.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.N1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e1_2;

import app.strings.StringLookup;

public final class ScanStatus extends e1_2 implements N1_2 {
    static final ScanStatus DEFAULT_INSTANCE;
    private int bitField0;
    private int code;
    /**
     * title, detail and subtitle all start as the same looked-up string, each copying the field
     * declared above it.
     */
    private String title = StringLookup.lookup(39347);
    private String detail = title;
    private String subtitle = detail;

    private ScanStatus() {
    }

    static {
        ScanStatus scanStatus = new ScanStatus();
        DEFAULT_INSTANCE = scanStatus;
        e1_2.x(ScanStatus.class, scanStatus);
    }

    // Dispatches the message runtime's requests: initialization state, message info, new instances and builders.
    @Override
    public final Object D(int methodNumber, Object arg0, Object arg1) {
        switch (methodNumber - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return e1_2.u(DEFAULT_INSTANCE, "", new Object[] { StringLookup.lookup(39348),StringLookup.lookup(39349),EnumValidator.INSTANCE,StringLookup.lookup(39350),StringLookup.lookup(39351),StringLookup.lookup(39352) });
            case 3:
                return new ScanStatus();
            case 4:
                return new ScanStatusBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    // Unknown codes map to 1.
    public final int getStatusCode() {
        // A result of 0 is exactly what EnumValidator rejects, so the getter returns 1 for the
        // codes the validator would refuse and forNumber's value for all others.
        int result = StatusCode.forNumber(this.code);
        if (result == 0) {
            return 1;
        }
        return result;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getDetail() {
        return this.detail;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public static ScanStatus getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
