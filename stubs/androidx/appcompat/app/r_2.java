// Stand-in for an obfuscated helper class of the shrunk appcompat library
// (androidx.appcompat.app.r_2), which no published jar holds.
package androidx.appcompat.app;

/** Helper that the shrinker left in place of a call whose only job was to use its argument. */
public final class r_2 {
    private r_2() {
    }

    /** Uses {@code value}; it has no other effect. */
    public static void a(Object value) {
    }
}
