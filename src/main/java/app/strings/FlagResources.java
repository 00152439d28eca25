package app.strings;

/**
 * Resource ids by the names the code uses; each points at the resource of that name in res/.
 */
public final class FlagResources {
    public static final int FLAG_ONE = R.bool.FLAG_ONE;
    public static final int FLAG_TWO = R.bool.FLAG_TWO;

    private FlagResources() {}
}
