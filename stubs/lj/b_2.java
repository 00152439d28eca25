// Stand-in for obfuscated Dagger runtime classes (package lj), which no published jar holds under
// these names.
package lj;

/** Checks made by generated factories. */
public final class b_2 {
    private b_2() {
    }

    /** Returns {@code instance}; a provider method that returned null fails here. */
    public static <T> T c(T instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return instance;
    }
}
