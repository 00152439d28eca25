/*
 * Builds, once when the class initializes, a table from PriceView.Size2 ordinals to the numbers 1
 * to 3, so code can branch on a size without depending on constant order.
 */
package app.strings;

abstract public class ImageSizeMapping {

    // Maps each size's ordinal to its switch case number.
    public static final int[] $SwitchMap$app$strings$SizeSpec$Size;

    static {
        // Sized to the constant count, so any size not set below, or absent, stays 0.
        int[] mapping = new int[PriceView.Size2.values().length];
        // If a constant is missing at run time, the NoSuchFieldError is swallowed and only that
        // entry is skipped.
        try {
            mapping[PriceView.Size2.JUMBO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PriceView.Size2.LARGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PriceView.Size2.MEDIUM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$strings$SizeSpec$Size = mapping;
    }
}
