package app.strings;

/**
 * Resource ids by the names the code uses; each points at the resource of that name in res/.
 */
public final class ColorRes {
    public static final int priceText = R.color.priceText;

    private ColorRes() {}
}
