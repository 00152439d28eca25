/*
 * Collects ids mostly for dimension resources, which callers read through Resources calls such as
 * getDimensionPixelSize. A few fields point at other resource kinds, so the R type on a field's
 * right-hand side, not the class name, decides which lookup fits it.
 */
package app.strings;

/**
 * Resource ids by the names the code uses; each points at the resource of that name in res/.
 */
public final class DimenRes {
    public static final int bottomSpacing = R.dimen.bottomSpacing;
    public static final int buttonStateMinHeight = R.dimen.buttonStateMinHeight;
    public static final int closeStateMinHeight = R.dimen.closeStateMinHeight;
    public static final int dateHeaderHeight = R.dimen.dateHeaderHeight;
    public static final int defaultSpacing = R.dimen.defaultSpacing;
    public static final int edgeSpacing = R.dimen.edgeSpacing;
    public static final int footerHeight = R.dimen.footerHeight;
    public static final int footerPadding = R.dimen.footerPadding;
    public static final int footerSize = R.dimen.footerSize;
    /**
     * headerAppearance holds a style id, for use where a text appearance or style is expected, not
     * with a dimension lookup.
     */
    public static final int headerAppearance = R.style.headerAppearance;
    public static final int headerBottomSpacing = R.dimen.headerBottomSpacing;
    /**
     * itemSpacing is an attribute id from R.attr, so its value has to be resolved through the
     * current theme or a styled attribute set rather than read as a dimension directly.
     */
    public static final int itemSpacing = R.attr.itemSpacing;
    public static final int lA = R.dimen.lA;
    public static final int lT = R.dimen.lT;
    public static final int optionPaddingSmall = R.dimen.optionPaddingSmall;
    public static final int optionPaddingStart = R.dimen.optionPaddingStart;
    public static final int optionPaddingTop = R.dimen.optionPaddingTop;
    public static final int priceSecondaryText = R.dimen.priceSecondaryText;
    public static final int priceSecondaryTextJumbo = R.dimen.priceSecondaryTextJumbo;
    public static final int priceTextJumbo = R.dimen.priceTextJumbo;
    public static final int priceTextLarge = R.dimen.priceTextLarge;
    public static final int priceTextMedium = R.dimen.priceTextMedium;
    public static final int qi = R.dimen.qi;
    public static final int rowTopMargin = R.dimen.rowTopMargin;

    private DimenRes() {}
}
