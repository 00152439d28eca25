package app.strings;

/**
 * Resource ids by the names the code uses; each points at the resource of that name in res/.
 */
public final class ColorIds4 {
    public static final int lh = R.color.lh;

    private ColorIds4() {}
}
