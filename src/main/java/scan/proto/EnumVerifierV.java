/*
 * Accepts an int exactly when FundType.forNumber maps it to nonzero; BarcodeContainer's field
 * array holds the shared INSTANCE.
 */
package scan.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i1_2;

public final class EnumVerifierV implements i1_2
{
    // enum verifier backed by FundType
    static final i1_2 INSTANCE = new EnumVerifierV();

    private EnumVerifierV() {}

    @Override
    public final boolean a(int value)
    {
        return FundType.forNumber(value) != 0;
    }
}
