package app.strings;

/**
 * Resource ids by the names the code uses; each points at the resource of that name in res/.
 */
public final class BoolResIds {
    public static final int ENABLED = R.bool.ENABLED;

    private BoolResIds() {}
}
