package app.strings;

/**
 * Holder of constants registered with StringLookup.
 * @see StringLookup#a(Class, int)
 */
public final class ConstantSet413 {
    static {
        // Runs once at class initialization, before any field read can complete.
        StringLookup.a(ConstantSet413.class, 413);
    }

    /**
     * Never instantiated; only the static fields are used.
     */
    private ConstantSet413() {}

    public static int firstCode;
    public static int secondCode;
}
