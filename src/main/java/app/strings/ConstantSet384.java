package app.strings;

/**
 * Holder of constants registered with StringLookup.
 * @see StringLookup#a(Class, int)
 */
public final class ConstantSet384 {
    static {
        // Runs once at class initialization, which any read of the five fields triggers first.
        StringLookup.a(ConstantSet384.class, 384);
    }

    /**
     * Never instantiated; only the static fields are used.
     */
    private ConstantSet384() {}

    public static int firstCode;
    public static int secondCode;
    public static int thirdCode;
    public static int fourthCode;
    public static int fifthCode;
}
