package app.strings;

/**
 * Resource ids by the names the code uses; each points at the resource of that name in res/.
 */
public final class DimenIds {
    public static final int dialogPadding = R.dimen.dialogPadding;
    public static final int progressSize = R.dimen.progressSize;

    private DimenIds() {}
}
