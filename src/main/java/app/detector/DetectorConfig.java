/*
 * Holds one detector configuration made of a DetectorOptions value, a Thresholds value and a
 * bitField that records which of the two was set; both are filled only through
 * DetectorConfigBuilder. The static initializer creates the shared default and registers it with
 * e1_2.x before any builder can start from it. newBuilder and the D dispatcher both hand out
 * builders that are seeded from that default.
 */
package app.detector;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.N1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e1_2;

import app.strings.StringLookup;

/**
 * Immutable config message combining options and thresholds.
 */
public final class DetectorConfig extends e1_2 implements N1_2 {
    /**
     * Shared default instance; the DetectorConfigBuilder constructor always starts from it.
     */
    static final DetectorConfig DEFAULT_INSTANCE;

    static {
        DetectorConfig defaultConfig = new DetectorConfig();
        DEFAULT_INSTANCE = defaultConfig;
        e1_2.x(DetectorConfig.class, defaultConfig);
    }

    private DetectorConfig() {
    }

    public static DetectorConfigBuilder newBuilder() {
        // The cast assumes the call on the default yields a DetectorConfigBuilder; any other type
        // throws ClassCastException.
        return (DetectorConfigBuilder) DEFAULT_INSTANCE.i();
    }

    // Answers the message runtime's requests by method code.
    @Override
    public final Object D(int method, Object arg1, Object arg2) {
        switch (method) {
            case 4:
                return new DetectorConfig();
            case 5:
                return new DetectorConfigBuilder(null);
            case 6:
                return DEFAULT_INSTANCE;
            case 3:
                return e1_2.u(DEFAULT_INSTANCE, "", new Object[]{
                        StringLookup.lookup(11962), StringLookup.lookup(11963),
                        StringLookup.lookup(11964)});
            case 1:
                return (byte) 1;
            default:
                // Codes not listed, such as 2, return null.
                return null;
        }
    }

    int bitField;
    DetectorOptions options;
    Thresholds thresholds;
}
