package app.strings;

/**
 * Resource ids by the names the code uses; each points at the resource of that name in res/.
 */
public final class StyleIds {
    public static final int appTheme = R.style.appTheme;

    private StyleIds() {}
}
