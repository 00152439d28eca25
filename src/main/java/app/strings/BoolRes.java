package app.strings;

/**
 * Resource ids by the names the code uses; each points at the resource of that name in res/.
 */
public final class BoolRes {
    public static final int compactCutout = R.bool.compactCutout;
    public static final int useFixedWidth = R.bool.useFixedWidth;
    public static final int useWideLayout = R.bool.useWideLayout;

    private BoolRes() {}
}
