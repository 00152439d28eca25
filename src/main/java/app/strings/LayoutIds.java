package app.strings;

/**
 * Resource ids by the names the code uses; each points at the resource of that name in res/.
 */
public final class LayoutIds {
    public static final int C = R.layout.C;
    public static final int E = R.layout.E;
    public static final int LAYOUT = R.layout.LAYOUT;
    public static final int action_row = R.layout.action_row;
    public static final int b = R.layout.b;
    public static final int button_layout = R.layout.button_layout;
    public static final int c = R.layout.c;
    public static final int card = R.layout.card;
    public static final int cardAction = R.layout.cardAction;
    public static final int cn = R.layout.cn;
    public static final int confirmDialog = R.style.confirmDialog;
    public static final int constrainedTexts = R.layout.constrainedTexts;
    public static final int contentItem = R.layout.contentItem;
    public static final int content_layout = R.layout.content_layout;
    public static final int detailScreen = R.layout.detailScreen;
    public static final int detail_form = R.layout.detail_form;
    public static final int dialogContainer = R.style.dialogContainer;
    public static final int documentViewer = R.layout.documentViewer;
    public static final int file_chooser_dialog = R.drawable.file_chooser_dialog;
    public static final int flags = R.layout.flags;
    public static final int flowContainer = R.id.flowContainer;
    public static final int included_content = R.layout.included_content;
    public static final int itemCard = R.layout.itemCard;
    public static final int j = R.layout.j;
    public static final int layout_button_row = R.layout.layout_button_row;
    public static final int layout_choice_bar = R.layout.layout_choice_bar;
    public static final int layout_dialog_item = R.layout.layout_dialog_item;
    public static final int layout_icon_pair = R.layout.layout_icon_pair;
    public static final int layout_loading_screen = R.layout.layout_loading_screen;
    public static final int layout_screen_form = R.layout.layout_screen_form;
    public static final int loading = R.layout.loading;
    public static final int mainScreen = R.layout.mainScreen;
    public static final int main_screen2 = R.layout.main_screen2;
    public static final int messageRes = R.drawable.messageRes;
    public static final int nameLabel = R.layout.nameLabel;
    public static final int namedItem = R.layout.namedItem;
    public static final int panel = R.layout.panel;
    public static final int picker = R.layout.picker;
    public static final int productItem = R.layout.productItem;
    public static final int s = R.layout.s;
    public static final int scrollContent = R.layout.scrollContent;
    public static final int searchTheme = R.style.searchTheme;
    public static final int selectableCard = R.layout.selectableCard;
    public static final int settings = R.layout.settings;
    public static final int singleText = R.layout.singleText;
    public static final int summary = R.layout.summary;
    public static final int switchText = R.layout.switchText;
    public static final int textSetters = R.layout.textSetters;
    public static final int titleItem = R.layout.titleItem;
    public static final int toolbar = R.layout.toolbar;

    private LayoutIds() {}
}
