package app.strings;

/**
 * Resource ids by the names the code uses; each points at the resource of that name in res/.
 */
public final class StyleIds2 {
    public static final int styleCaption = R.style.styleCaption;
    public static final int styleTitle = R.style.styleTitle;
    public static final int topBarAction = R.drawable.topBarAction;

    private StyleIds2() {}
}
