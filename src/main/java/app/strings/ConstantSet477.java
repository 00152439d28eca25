package app.strings;

/**
 * Holder of constants registered with StringLookup.
 * @see StringLookup#a(Class, int)
 */
public final class ConstantSet477 {
    static {
        // Runs once at class initialization, before the field can be read.
        StringLookup.a(ConstantSet477.class, 477);
    }

    /**
     * Never instantiated; only the static field is used.
     */
    private ConstantSet477() {}

    public static int code;
}
