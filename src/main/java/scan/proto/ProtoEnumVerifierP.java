/*
 * Accepts an int exactly when Payload.forNumber maps it to nonzero; ExtendedMessage's field array
 * holds the shared INSTANCE.
 */
package scan.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i1_2;

public final class ProtoEnumVerifierP implements i1_2
{
    // enum verifier backed by Payload
    static final i1_2 INSTANCE = new ProtoEnumVerifierP();

    private ProtoEnumVerifierP() {}

    @Override
    public final boolean a(int value)
    {
        return Payload.forNumber(value) != 0;
    }
}
