package app.strings;

/**
 * Resource ids by the names the code uses; each points at the resource of that name in res/.
 */
public final class Dimens {
    public static final int footerImageHeight = R.dimen.footerImageHeight;

    private Dimens() {}
}
