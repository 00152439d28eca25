/*
 * Holds public static int fields, in character-code order of their names and with no values in the
 * declarations. On first initialization the class and 283 are passed to StringLookup.initFields.
 * Reading any field from outside triggers that initialization first, because the fields are not
 * constants.
 */
package com.bumptech.glide;

import app.strings.StringLookup;

public final class R$string {
    public static int abc_action_bar_home_description;
    public static int abc_action_bar_up_description;
    public static int abc_action_menu_overflow_description;
    public static int abc_action_mode_done;
    public static int abc_activity_chooser_view_see_all;
    /**
     * Follows abc_activity_chooser_view_see_all because an underscore's character code is below
     * that of c.
     */
    public static int abc_activitychooserview_choose_application;
    public static int abc_capital_off;
    public static int abc_capital_on;
    public static int abc_menu_alt_shortcut_label;
    public static int abc_menu_ctrl_shortcut_label;
    public static int abc_menu_delete_shortcut_label;
    public static int abc_menu_enter_shortcut_label;
    public static int abc_menu_function_shortcut_label;
    public static int abc_menu_meta_shortcut_label;
    public static int abc_menu_shift_shortcut_label;
    public static int abc_menu_space_shortcut_label;
    public static int abc_menu_sym_shortcut_label;
    public static int abc_prepend_shortcut_label;
    public static int abc_search_hint;
    public static int abc_searchview_description_clear;
    public static int abc_searchview_description_query;
    public static int abc_searchview_description_search;
    public static int abc_searchview_description_submit;
    public static int abc_searchview_description_voice;
    public static int abc_shareactionprovider_share_with;
    public static int abc_shareactionprovider_share_with_application;
    public static int abc_toolbar_collapse_description;
    public static int search_menu_title;
    public static int status_bar_notification_info_overflow;

    static {
        // Runs once per class initialization; an exception here makes later uses of the class
        // fail.
        StringLookup.initFields(R$string.class, 283);
    }

    private R$string() {
    }
}
