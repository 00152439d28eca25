package app.strings;

/**
 * Holder of constants registered with StringLookup.
 * @see StringLookup#a(Class, int)
 */
public final class ConstantSet383 {
    static {
        // Runs once at class initialization, before the field can be read.
        StringLookup.a(ConstantSet383.class, 383);
    }

    /**
     * Never instantiated; only the static field is used.
     */
    private ConstantSet383() {}

    public static int code;
}
