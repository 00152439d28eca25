package app.strings;

/**
 * Holder of constants registered with StringLookup.
 * @see StringLookup#a(Class, int)
 */
public final class ConstantSet287 {
    static {
        // Runs once when the class initializes, and any read of a field triggers that first, so
        // registration always precedes every read.
        StringLookup.a(ConstantSet287.class, 287);
    }

    /**
     * Never instantiated; only the static fields are used.
     */
    private ConstantSet287() {}

    public static int firstCode;
    public static int secondCode;
    public static int thirdCode;
    public static int fourthCode;
    public static int fifthCode;
}
