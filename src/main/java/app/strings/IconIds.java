package app.strings;

/**
 * Resource ids by the names the code uses; each points at the resource of that name in res/.
 */
public final class IconIds {
    public static final int iconHome = R.drawable.iconHome;

    private IconIds() {}
}
