/*
 * Accepts a number only when StatusCode.forNumber maps it to a non-zero value; ScanStatus lists
 * INSTANCE in its message info.
 */
package scan.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i1_2;

public final class EnumValidator implements i1_2 {
    static final i1_2 INSTANCE = new EnumValidator();

    private EnumValidator() {
    }

    @Override
    public final boolean a(int number) {
        return StatusCode.forNumber(number) != 0;
    }
}
