package app.strings;

/**
 * Resource ids by the names the code uses; each points at the resource of that name in res/.
 */
public final class DimenIds2 {
    public static final int horizontalMargin = R.dimen.horizontalMargin;
    public static final int symbolSize = R.dimen.symbolSize;

    private DimenIds2() {}
}
