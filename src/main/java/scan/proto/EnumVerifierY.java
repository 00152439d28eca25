/*
 * Accepts an int exactly when ListItem.forNumber maps it to nonzero; BarcodeContainer's field
 * array holds the shared INSTANCE.
 */
package scan.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i1_2;

public final class EnumVerifierY implements i1_2
{
    // enum verifier backed by ListItem
    static final i1_2 INSTANCE = new EnumVerifierY();

    private EnumVerifierY() {}

    @Override
    public final boolean a(int value)
    {
        return ListItem.forNumber(value) != 0;
    }
}
