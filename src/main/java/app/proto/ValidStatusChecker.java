/*
 * Shared predicate accepting only the numbers 0 through 3: for example, a(3) is true while a(4)
 * and a(-1) are false.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Sf_2;

public final class ValidStatusChecker implements Sf_2 {
    static final Sf_2 VALIDATOR = new ValidStatusChecker();

    private ValidStatusChecker() {
    }

    @Override
    public final boolean a(int number) {
        return number == 0 || number == 1 || number == 2 || number == 3;
    }
}
