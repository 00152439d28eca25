// Stand-in for a shrunk precondition helper of Google Play services (package checks), which no
// published jar holds under this name.
package checks;

/** Argument checks. */
public final class Preconditions2 {
    private Preconditions2() {
    }

    /** Returns {@code reference}; throws NullPointerException when it is null. */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
