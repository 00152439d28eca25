package app.strings;

/**
 * Resource ids by the names the code uses; each points at the resource of that name in res/.
 */
public final class Colors {
    public static final int closeIcon = R.drawable.closeIcon;
    public static final int dateFieldColor = R.drawable.dateFieldColor;
    public static final int actionIcon = R.drawable.actionIcon;

    private Colors() {}
}
