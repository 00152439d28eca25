package app.strings;

/**
 * Resource ids by the names the code uses; each points at the resource of that name in res/.
 */
public final class ColorIds {
    public static final int colorMultiple = R.color.colorMultiple;
    public static final int colorSingle = R.color.colorSingle;
    public static final int snackbarAction = R.color.snackbarAction;
    public static final int symbolColor = R.color.symbolColor;

    private ColorIds() {}
}
