/*
 * Carries label and text strings, both starting as StringLookup entry 42384, plus an int enum code
 * and a boolean flag. getKind reads the code through Payload.forNumber and never returns 0.
 * ProtoEnumVerifierP, placed in the field array D builds, accepts the codes that same lookup maps
 * to nonzero. A shared DEFAULT_INSTANCE is made at class load and passed to e1_2.x;
 * BarcodeContainer.getSettings returns it when its settings field is null, and D hands out
 * AltTextPairBuilder for selector 5.
 */
package scan.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.N1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e1_2;

import app.strings.StringLookup;

public final class ExtendedMessage extends e1_2 implements N1_2
{
    private int bitField0;

    /**
     * Starts at 2; D(2) or an out-of-range selector overwrites it with 0 for a null buf and 1
     * otherwise.
     */
    private byte memoizedIsInitialized;

    private String label;
    private String text;

    private int enumValue;
    private boolean flag;

    private ExtendedMessage()
    {
        this.memoizedIsInitialized = (byte)2;
        this.label = StringLookup.get(42384);
        this.text = this.label;
        // The explicit 0 matches Java's default; getKind reports it as 1 if Payload.forNumber(0)
        // gives 0.
        this.enumValue = 0;
    }

    public final String getText() { return this.text; }

    public final String getLabel() { return this.label; }

    // unknown values map to 1
    public final int getKind()
    {
        int getfromNumber = Payload.forNumber(this.enumValue);
        return getfromNumber == 0 ? 1 : getfromNumber;
    }

    @Override
    public final Object D(int method, Object buf, Object prior)
    {
        // Subtracting one maps selectors 1 to 6 onto cases 0 to 5; D(6), for instance, returns
        // DEFAULT_INSTANCE.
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
                Object[] fields = new Object[]{StringLookup.get(42385), StringLookup.get(42386), StringLookup.get(42387), ProtoEnumVerifierP.INSTANCE, StringLookup.get(42388), StringLookup.get(42389)};
                // Six entries, rebuilt on every call, with ProtoEnumVerifierP in fourth place
                // among the looked-up strings.
                return e1_2.u(DEFAULT_INSTANCE, "", fields);
            case 3:
                return new ExtendedMessage();
            case 4:
                // builder
                return new AltTextPairBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    // default instance
    static final ExtendedMessage DEFAULT_INSTANCE = new ExtendedMessage();

    /**
     * DEFAULT_INSTANCE is already built here, since static initializers run in textual order.
     */
    static
    {
        e1_2.x(ExtendedMessage.class, DEFAULT_INSTANCE);
    }

    public static ExtendedMessage getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }
}
