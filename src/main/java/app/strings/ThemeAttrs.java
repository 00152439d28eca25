package app.strings;

/**
 * Resource ids by the names the code uses; each points at the resource of that name in res/.
 */
public final class ThemeAttrs {
    public static final int textFieldStyle = R.attr.textFieldStyle;
    public static final int textInputLayoutStyle = R.attr.textInputLayoutStyle;

    private ThemeAttrs() {}
}
