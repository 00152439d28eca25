package app.strings;

/**
 * Resource ids by the names the code uses; each points at the resource of that name in res/.
 */
public final class MenuIds {
    public static final int pdfMenu = R.menu.pdfMenu;

    private MenuIds() {}
}
