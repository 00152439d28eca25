/*
 * Accepts an int only when it is 0, 1 or 2; a(3) and a(-1) both return false.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Sf_2;

public final class KnownValueCheck implements Sf_2 {
    static final Sf_2 INSTANCE = new KnownValueCheck();

    private KnownValueCheck() {
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.Sf_2
    public final boolean a(int i) {
        return i == 0 || i == 1 || i == 2;
    }
}
