package app.strings;

/**
 * Resource ids by the names the code uses; each points at the resource of that name in res/.
 */
public final class LayoutIds3 {
    public static final int APP_RATING = R.style.APP_RATING;
    public static final int MaterialButton_TextAppearance = R.style.MaterialButton_TextAppearance;
    public static final int PrimaryTextButton_TextAppearance = R.style.PrimaryTextButton_TextAppearance;
    public static final int Z = R.style.Z;
    public static final int appTheme = R.style.appTheme;
    public static final int authTheme = R.style.authTheme;
    public static final int closeIcon = R.drawable.closeIcon;
    public static final int confirmDialog = R.style.confirmDialog;
    public static final int confirmDialogLayout = R.style.confirmDialogLayout;
    public static final int contentTheme = R.style.contentTheme;
    public static final int dialogContainer = R.drawable.dialogContainer;
    public static final int dialogIconRes = R.drawable.dialogIconRes;
    public static final int dialogLayout = R.style.dialogLayout;
    public static final int dialogTitle = R.string.dialogTitle;
    public static final int dialogWindowAnimations = R.style.dialogWindowAnimations;
    public static final int dialog_theme = R.style.dialog_theme;
    public static final int documentScreen = R.style.documentScreen;
    public static final int documentTitle = R.drawable.documentTitle;
    public static final int documentViewer = R.layout.documentViewer;
    public static final int errorDialogLayout = R.style.errorDialogLayout;
    public static final int error_message = R.string.error_message;
    public static final int fileChooser = R.drawable.fileChooser;
    public static final int flow_container = R.id.flow_container;
    public static final int fundFlowThemeRes = R.style.fundFlowThemeRes;
    public static final int info = R.style.info;
    public static final int iv = R.string.iv;
    public static final int ky = R.style.ky;
    public static final int nG = R.drawable.nG;
    public static final int navGraph = R.id.navGraph;
    public static final int panelLayout = R.style.panelLayout;
    public static final int permissionDialog = R.style.permissionDialog;
    public static final int progressLayout = R.style.progressLayout;
    public static final int r = R.style.r;
    public static final int scanErrorImage = R.drawable.scanErrorImage;
    public static final int screenTheme = R.style.screenTheme;
    public static final int serviceNavigation = R.style.serviceNavigation;
    public static final int statusCardViewStyle = R.attr.statusCardViewStyle;
    public static final int termsLayout = R.style.termsLayout;
    public static final int termsToolbar = R.string.termsToolbar;
    public static final int themeOverlay = R.style.themeOverlay;
    public static final int toolbarLayout = R.style.toolbarLayout;
    public static final int toolbarTitleRes = R.style.toolbarTitleRes;

    private LayoutIds3() {}
}
