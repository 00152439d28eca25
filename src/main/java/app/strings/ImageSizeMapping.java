/*
 * Table from a SizeSpec.Size ordinal to 1 for JUMBO, 2 for LARGE and 3 for MEDIUM; every other
 * constant keeps 0.
 */
package app.strings;

abstract public class ImageSizeMapping {

    // Maps each size's ordinal to its switch case number.
    public static final int[] $SwitchMap$app$strings$SizeSpec$Size;

    static {
        int[] mapping = new int[SizeSpec.Size.values().length];
        // Each constant has its own try, so one that is missing at run time throws
        // NoSuchFieldError and leaves only its own slot at 0.
        try {
            mapping[SizeSpec.Size.JUMBO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SizeSpec.Size.LARGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SizeSpec.Size.MEDIUM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$strings$SizeSpec$Size = mapping;
    }
}
