/*
 * ScanRecord is a message with one string field, one list field and a bit field, and no accessors,
 * so the runtime reaches it only through D. Its message info lists Category.class, and D always
 * reports it as initialized by returning 1 for request 1.
 */
package scan.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.N1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.m1_2;

import app.strings.StringLookup;

public final class ScanRecord extends e1_2 implements N1_2 {
    static final ScanRecord DEFAULT_INSTANCE;
    private int bitField0;
    private String name = StringLookup.lookup(39567);
    /**
     * Starts from e1_2.r(), as every list field in these message classes does.
     */
    private m1_2 entries = e1_2.r();

    private ScanRecord() {
    }

    static {
        ScanRecord scanRecord = new ScanRecord();
        DEFAULT_INSTANCE = scanRecord;
        e1_2.x(ScanRecord.class, scanRecord);
    }

    // Dispatches the message runtime's requests: initialization state, message info, new instances and builders.
    @Override
    public final Object D(int methodNumber, Object arg0, Object arg1) {
        switch (methodNumber - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return e1_2.u(DEFAULT_INSTANCE, "", new Object[] { StringLookup.lookup(39568),StringLookup.lookup(39569),StringLookup.lookup(39570), Category.class });
            case 3:
                return new ScanRecord();
            case 4:
                return new ScanRecordBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
