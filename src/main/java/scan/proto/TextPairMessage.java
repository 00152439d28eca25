/*
 * Holds label and text strings; the private constructor takes label from StringLookup entry 42141
 * and gives text the same string. A single DEFAULT_INSTANCE is made at class load and passed to
 * e1_2.x. getDefaultInstance returns it, and BarcodeContainer.getMetadata falls back to it when
 * its metadata field is null. D answers an integer selector by reading or storing a status byte,
 * building the field array, or returning a new instance, a ConfigBuilder or the default.
 */
package scan.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.N1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e1_2;

import app.strings.StringLookup;

public final class TextPairMessage extends e1_2 implements N1_2
{
    private int bitField0;

    /**
     * Starts at 2; D(2), or any selector outside 1 to 6, stores 0 or 1 according to whether buf is
     * null, and D(1) returns it.
     */
    private byte memoizedIsInitialized;

    private String label;
    private String text;

    private TextPairMessage()
    {
        this.memoizedIsInitialized = (byte)2;
        this.label = StringLookup.get(42141);
        this.text = this.label;
    }

    public final String getLabel() { return this.label; }

    public final String getText() { return this.text; }

    @Override
    public final Object D(int method, Object buf, Object prior)
    {
        // Cases 0 to 5 match selectors 1 to 6, so D(3) builds the field array and D(5) a new
        // ConfigBuilder.
        switch (method - 1)
        {
            case 0:
                // memoized initialization state
                return this.memoizedIsInitialized;
            case 1:
            default:
                this.memoizedIsInitialized = (byte)(buf == null ? 0 : 1);
                return null;
            case 2:
                // message info
                Object[] fields = new Object[]{StringLookup.get(42142), StringLookup.get(42143), StringLookup.get(42144)};
                // The three looked-up strings go to e1_2.u with DEFAULT_INSTANCE, and the array is
                // rebuilt on every call.
                return e1_2.u(DEFAULT_INSTANCE, "", fields);
            case 3:
                return new TextPairMessage();
            case 4:
                // builder
                return new ConfigBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    // default instance
    static final TextPairMessage DEFAULT_INSTANCE = new TextPairMessage();

    /**
     * Follows the DEFAULT_INSTANCE initializer in textual order, so e1_2.x receives a constructed
     * instance.
     */
    static
    {
        e1_2.x(TextPairMessage.class, DEFAULT_INSTANCE);
    }

    public static TextPairMessage getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }
}
