// Stand-in for a shrunk class of Google Play services common.internal (package T1), which no
// published jar holds under this name; it hands its work to the real class.
package T1;

import com.google.android.gms.common.internal.Preconditions;

/** Argument and state checks (the real Preconditions). */
public final class r_2 {
    private r_2() {
    }

    /** Returns {@code reference}; throws when it is null. */
    public static <T> T k(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    /** Returns {@code reference}; throws with {@code message} when it is null. */
    public static <T> T l(T reference, Object message) {
        return Preconditions.checkNotNull(reference, message);
    }

    /** Throws with {@code message} when {@code expression} is false. */
    public static void b(boolean expression, Object message) {
        Preconditions.checkArgument(expression, message);
    }
}
