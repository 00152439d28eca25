package app.strings;

/**
 * Resource ids by the names the code uses; each points at the resource of that name in res/.
 */
public final class DrawableResources {
    public static final int backAppearance = R.drawable.backAppearance;
    public static final int backNavigationIcon = R.drawable.backNavigationIcon;
    public static final int closeAppearance = R.drawable.closeAppearance;
    public static final int defaultBackground = R.drawable.defaultBackground;
    public static final int defaultIcon = R.drawable.defaultIcon;
    public static final int defaultNavigationIcon = R.drawable.defaultNavigationIcon;
    public static final int icMastercard = R.drawable.icMastercard;
    public static final int icVisa = R.drawable.icVisa;
    public static final int infoIcon = R.drawable.infoIcon;
    public static final int pressedBackground = R.drawable.pressedBackground;
    public static final int transactionIcon = R.drawable.transactionIcon;

    private DrawableResources() {}
}
