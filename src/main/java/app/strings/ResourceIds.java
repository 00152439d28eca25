package app.strings;

/**
 * Resource ids by the names the code uses; each points at the resource of that name in res/.
 */
public final class ResourceIds {
    public static final int documentIcon = R.drawable.documentIcon;
    public static final int infoDialog = R.drawable.infoDialog;
    public static final int toolbarAppearance = R.style.toolbarAppearance;

    private ResourceIds() {}
}
