/*
 * Declares one public static int per name, sorted by character code and without values in the
 * declarations, and on first initialization hands the class and 207 to StringLookup.initFields.
 * The fields are non-final, so they are not inlined into other classes. The first read of any of
 * them therefore triggers the static block, and later reads see whatever it stored. The private
 * constructor means no instance is made here.
 */
package com.bumptech.glide;

import app.strings.StringLookup;

public final class R$layout {
    public static int abc_action_bar_title_item;
    public static int abc_action_bar_up_container;
    public static int abc_action_menu_item_layout;
    public static int abc_action_menu_layout;
    public static int abc_action_mode_bar;
    public static int abc_action_mode_close_item_material;
    public static int abc_activity_chooser_view;
    public static int abc_activity_chooser_view_list_item;
    public static int abc_alert_dialog_button_bar_material;
    public static int abc_alert_dialog_material;
    public static int abc_alert_dialog_title_material;
    public static int abc_cascading_menu_item_layout;
    public static int abc_dialog_title_material;
    public static int abc_expanded_menu_layout;
    public static int abc_list_menu_item_checkbox;
    public static int abc_list_menu_item_icon;
    public static int abc_list_menu_item_layout;
    public static int abc_list_menu_item_radio;
    public static int abc_popup_menu_header_item_layout;
    public static int abc_popup_menu_item_layout;
    public static int abc_screen_content_include;
    public static int abc_screen_simple;
    public static int abc_screen_simple_overlay_action_mode;
    public static int abc_screen_toolbar;
    public static int abc_search_dropdown_item_icons_2line;
    public static int abc_search_view;
    public static int abc_select_dialog_material;
    public static int abc_tooltip;
    public static int custom_dialog;
    public static int notification_action;
    public static int notification_action_tombstone;
    public static int notification_template_custom_big;
    public static int notification_template_icon_group;
    public static int notification_template_part_chronometer;
    public static int notification_template_part_time;
    public static int select_dialog_item_material;
    public static int select_dialog_multichoice_material;
    public static int select_dialog_singlechoice_material;
    public static int support_simple_spinner_dropdown_item;

    static {
        // Runs once, at first initialization. An exception from the call surfaces as
        // ExceptionInInitializerError and leaves the class unusable afterwards.
        StringLookup.initFields(R$layout.class, 207);
    }

    /**
     * Private and not called, so the class serves only as a holder of static fields.
     */
    private R$layout() {
    }
}
