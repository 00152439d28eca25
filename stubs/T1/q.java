// Stand-in for a shrunk class of Google Play services common.internal (package T1), which no
// published jar holds under this name; it hands its work to the real class.
package T1;

import com.google.android.gms.common.internal.Objects;

/** Null-safe equality and hashing (the real Objects). */
public final class q {
    private q() {
    }

    public static boolean a(Object a, Object b) {
        return Objects.equal(a, b);
    }

    public static int b(Object... values) {
        return Objects.hashCode(values);
    }
}
