/*
 * Unlike the other verifiers it checks a fixed range with no lookup: a(2) is true, while a(3) and
 * a(-1) are false.
 */
package scan.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i1_2;

public final class ZeroToTwoVerifier implements i1_2
{
    // enum verifier accepting 0, 1 and 2
    static final i1_2 INSTANCE = new ZeroToTwoVerifier();

    private ZeroToTwoVerifier() {}

    @Override
    public final boolean a(int value)
    {
        switch (value)
        {
            case 0:
            case 1:
            case 2:
                return true;
            default:
                return false;
        }
    }
}
