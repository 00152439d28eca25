package app.strings;

/**
 * Resource ids by the names the code uses; each points at the resource of that name in res/.
 */
public final class MenuRes {
    public static final int closeIcon = R.menu.closeIcon;
    public static final int panelMenu = R.menu.panelMenu;
    public static final int searchToolbar = R.menu.searchToolbar;
    public static final int toolbarMenu = R.menu.toolbarMenu;

    private MenuRes() {}
}
