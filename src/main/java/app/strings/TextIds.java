package app.strings;

/**
 * Resource ids by the names the code uses; each points at the resource of that name in res/.
 */
public final class TextIds {
    public static final int bodyText = R.font.bodyText;
    public static final int captionText = R.font.captionText;
    public static final int titleText = R.font.titleText;

    private TextIds() {}
}
