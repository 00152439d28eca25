/*
 * Declares one public static int for each name below, with no values of its own, and on first
 * initialization passes the class and 180 to StringLookup.initFields. Callers read the fields
 * through the class. Since none is a constant variable, the first such read runs the static block
 * before returning, and any field the call does not assign stays 0. Nothing here makes an
 * instance.
 */
package com.bumptech.glide;

import app.strings.StringLookup;

/**
 * Entries are declared in ascending character-code order of their names, not grouped by meaning,
 * so a new name's place follows from its characters alone.
 */
public final class R$id {
    public static int accessibility_action_clickable_span;
    /**
     * Numbered entries follow character-code order rather than numeric order. After _1 come _10
     * through _19, then _2 and _20 through _29, then _3, _30 and _31, and only then _4 to _9. This
     * happens because characters are compared one at a time and a shorter prefix sorts first.
     */
    public static int accessibility_custom_action_0;
    public static int accessibility_custom_action_1;
    public static int accessibility_custom_action_10;
    public static int accessibility_custom_action_11;
    public static int accessibility_custom_action_12;
    public static int accessibility_custom_action_13;
    public static int accessibility_custom_action_14;
    public static int accessibility_custom_action_15;
    public static int accessibility_custom_action_16;
    public static int accessibility_custom_action_17;
    public static int accessibility_custom_action_18;
    public static int accessibility_custom_action_19;
    /**
     * Placed after _19 because its final 2 is compared with the 1 in that position of _19 and is
     * higher.
     */
    public static int accessibility_custom_action_2;
    public static int accessibility_custom_action_20;
    public static int accessibility_custom_action_21;
    public static int accessibility_custom_action_22;
    public static int accessibility_custom_action_23;
    public static int accessibility_custom_action_24;
    public static int accessibility_custom_action_25;
    public static int accessibility_custom_action_26;
    public static int accessibility_custom_action_27;
    public static int accessibility_custom_action_28;
    public static int accessibility_custom_action_29;
    public static int accessibility_custom_action_3;
    public static int accessibility_custom_action_30;
    public static int accessibility_custom_action_31;
    public static int accessibility_custom_action_4;
    public static int accessibility_custom_action_5;
    public static int accessibility_custom_action_6;
    public static int accessibility_custom_action_7;
    public static int accessibility_custom_action_8;
    public static int accessibility_custom_action_9;
    public static int action_bar;
    public static int action_bar_activity_content;
    public static int action_bar_container;
    public static int action_bar_root;
    public static int action_bar_spinner;
    public static int action_bar_subtitle;
    public static int action_bar_title;
    public static int action_container;
    public static int action_context_bar;
    public static int action_divider;
    public static int action_image;
    public static int action_menu_divider;
    public static int action_menu_presenter;
    public static int action_mode_bar;
    public static int action_mode_bar_stub;
    public static int action_mode_close_button;
    public static int action_text;
    /**
     * actions follows action_text because an underscore has a lower character code than s.
     */
    public static int actions;
    public static int activity_chooser_view_content;
    public static int add;
    public static int alertTitle;
    public static int async;
    public static int blocking;
    public static int buttonPanel;
    public static int checkbox;
    public static int checked;
    public static int chronometer;
    public static int content;
    public static int contentPanel;
    public static int custom;
    public static int customPanel;
    public static int decor_content_parent;
    public static int default_activity_button;
    public static int dialog_button;
    public static int edit_query;
    public static int expand_activities_button;
    public static int expanded_menu;
    public static int forever;
    public static int fragment_container_view_tag;
    public static int glide_custom_view_target_tag;
    public static int group_divider;
    public static int home;
    public static int icon;
    public static int icon_group;
    public static int image;
    public static int info;
    public static int italic;
    public static int line1;
    public static int line3;
    /**
     * listMode precedes list_item because capital M has a lower character code than an underscore.
     * The same rule puts scrollIndicatorDown before scrollView and titleDividerNoCustom before
     * title_template.
     */
    public static int listMode;
    public static int list_item;
    public static int message;
    public static int multiply;
    public static int none;
    public static int normal;
    public static int notification_background;
    public static int notification_main_column;
    public static int notification_main_column_container;
    public static int off;
    public static int on;
    public static int parentPanel;
    public static int progress_circular;
    public static int progress_horizontal;
    public static int radio;
    public static int right_icon;
    public static int right_side;
    public static int screen;
    public static int scrollIndicatorDown;
    public static int scrollIndicatorUp;
    public static int scrollView;
    public static int search_badge;
    public static int search_bar;
    public static int search_button;
    public static int search_close_btn;
    public static int search_edit_frame;
    public static int search_go_btn;
    public static int search_mag_icon;
    public static int search_plate;
    public static int search_src_text;
    public static int search_voice_btn;
    public static int select_dialog_listview;
    public static int shortcut;
    public static int spacer;
    public static int special_effects_controller_view_tag;
    public static int split_action_bar;
    public static int src_atop;
    public static int src_in;
    public static int src_over;
    public static int submenuarrow;
    public static int submit_area;
    public static int tabMode;
    public static int tag_accessibility_actions;
    public static int tag_accessibility_clickable_spans;
    public static int tag_accessibility_heading;
    public static int tag_accessibility_pane_title;
    public static int tag_on_apply_window_listener;
    public static int tag_on_receive_content_listener;
    public static int tag_on_receive_content_mime_types;
    public static int tag_screen_reader_focusable;
    public static int tag_state_description;
    public static int tag_transition_group;
    public static int tag_unhandled_key_event_manager;
    public static int tag_unhandled_key_listeners;
    public static int tag_window_insets_animation_callback;
    public static int text;
    /**
     * text2 precedes textSpacerNoButtons because the digit 2 has a lower character code than
     * capital S.
     */
    public static int text2;
    public static int textSpacerNoButtons;
    public static int textSpacerNoTitle;
    public static int time;
    public static int title;
    public static int titleDividerNoCustom;
    public static int title_template;
    public static int topPanel;
    public static int unchecked;
    public static int uniform;
    public static int up;
    public static int view_tree_lifecycle_owner;
    public static int view_tree_saved_state_registry_owner;
    public static int view_tree_view_model_store_owner;
    public static int visible_removing_fragment_view_tag;
    public static int wrap_content;

    static {
        // Runs once, on first initialization of the class, for example the first read of any
        // field. If the call throws, later uses of the class fail with NoClassDefFoundError.
        StringLookup.initFields(R$id.class, 180);
    }

    /**
     * Private and unused here, so the class is only reached through its static fields.
     */
    private R$id() {
    }
}
