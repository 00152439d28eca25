package app.strings;

/**
 * Holder of constants registered with StringLookup.
 * @see StringLookup#a(Class, int)
 */
public final class ConstantSet310 {
    static {
        // Runs once at class initialization, before any field read can complete.
        StringLookup.a(ConstantSet310.class, 310);
    }

    /**
     * Never instantiated; only the static fields are used.
     */
    private ConstantSet310() {}

    public static int firstCode;
    public static int secondCode;
    public static int thirdCode;

    public static final int textFont = R.font.textFont;
}
