package app.strings;

/**
 * Holder of constants registered with StringLookup.
 * @see StringLookup#a(Class, int)
 */
public final class ConstantSet440 {
    static {
        // Runs once at class initialization, before any field read can complete.
        StringLookup.a(ConstantSet440.class, 440);
    }

    /**
     * Never instantiated; only the static fields are used.
     */
    private ConstantSet440() {}

    public static int firstCode;
    public static int secondCode;
}
