/*
 * ScanResponse is a message with a list of items, an int status, a version string and an E0_2
 * value, plus an initialization byte. parseFrom turns a byte array into an instance by handing
 * DEFAULT_INSTANCE, the bytes and an extension registry to e1_2.n and casting what comes back. D
 * returns a ConfigBuilder2 for builder requests.
 */
package scan.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.E0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.N1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.P0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.m1_2;

import app.strings.StringLookup;

import java.util.List;

public final class ScanResponse extends e1_2 implements N1_2 {
    static final ScanResponse DEFAULT_INSTANCE;
    private int bitField0;
    private byte memoizedIsInitialized = 2;
    private m1_2 items = e1_2.r();
    private int status;
    private String version = StringLookup.lookup(38942);
    /**
     * Starts as the static E0_2.b rather than null.
     */
    private E0_2 extra = E0_2.b;

    private ScanResponse() {
    }

    static {
        ScanResponse scanResponse = new ScanResponse();
        DEFAULT_INSTANCE = scanResponse;
        e1_2.x(ScanResponse.class, scanResponse);
    }

    // Dispatches the message runtime's requests: initialization state, message info, new instances and builders.
    @Override
    public final Object D(int methodNumber, Object arg0, Object arg1) {
        switch (methodNumber - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 2:
                // The message info pairs its strings with BarcodeContainer.class and
                // ZeroToTwoVerifier.INSTANCE, placed at fixed positions in the array.
                return e1_2.u(DEFAULT_INSTANCE, "", new Object[] { StringLookup.lookup(38943),StringLookup.lookup(38944),BarcodeContainer.class,StringLookup.lookup(38945),ZeroToTwoVerifier.INSTANCE,StringLookup.lookup(38946),StringLookup.lookup(38947) });
            case 3:
                return new ScanResponse();
            case 4:
                return new ConfigBuilder2(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                this.memoizedIsInitialized = arg0 == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    /**
     * Returns the stored list itself, so a caller holding it sees the same object the message
     * keeps.
     */
    public final List getItems() {
        return this.items;
    }

    public static ScanResponse parseFrom(byte[] data, P0_2 extensionRegistry) {
        return (ScanResponse) e1_2.n(DEFAULT_INSTANCE, data, extensionRegistry);
    }
}
