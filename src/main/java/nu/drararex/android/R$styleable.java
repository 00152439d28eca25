/*
 * Holds int arrays of attribute ids, one per styling group, and int fields that name positions in
 * them. The static block first calls StringLookup.register with the class and then builds each
 * array; no position field gets a value in this class. Ids recur across arrays at shifting
 * positions, and every array lists its ids in ascending order. The notes below trace where
 * positions agree across groups and where they diverge.
 */
package nu.drararex.android;

import app.strings.StringLookup;

/**
 * Attribute groups. Each int[] lists attribute ids, and each Group_attr field names a position in
 * the array for that group. With obtainStyledAttributes, the resulting TypedArray follows the
 * array's order, so an index is only valid for its own group. Every array's length equals its
 * count of index fields: Drararex 20, DrararexComposeView 24, DrararexMessageBase 36.
 */
public final class R$styleable {
  /**
   * Every id here also appears in another array. The first nine, 2130969545 through 2130969557,
   * sit at the same positions 0 to 8 in DrararexDateMessage, DrararexNotificationView,
   * DrararexStickyView and DrararexSuggestionView, so indexes 0 to 8 agree across those five
   * groups.
   */
  public static int[] Drararex;

  /**
   * Drararex_* positions run 0 to 19 and hold only for a TypedArray obtained with Drararex.
   * Applied to one from DrararexComposeView, position 2 gives 2130969548 rather than the
   * 2130969550 found at 2 here.
   */
  public static int Drararex_drararex_background;

  public static int Drararex_drararex_background_tint_color;

  public static int Drararex_drararex_content_padding;

  public static int Drararex_drararex_content_padding_bottom;

  public static int Drararex_drararex_content_padding_left;

  public static int Drararex_drararex_content_padding_right;

  public static int Drararex_drararex_content_padding_top;

  public static int Drararex_drararex_font_family;

  public static int Drararex_drararex_font_style;

  public static int Drararex_drararex_icon;

  public static int Drararex_drararex_icon_tint_color;

  public static int Drararex_drararex_margin;

  public static int Drararex_drararex_margin_bottom;

  public static int Drararex_drararex_margin_left;

  public static int Drararex_drararex_margin_right;

  public static int Drararex_drararex_margin_top;

  public static int Drararex_drararex_text_color;

  public static int Drararex_drararex_text_size;

  public static int Drararex_drararex_text_tint_color;

  public static int Drararex_drararex_tint_color;

  /**
   * Two entries. The same two ids sit at positions 15 and 16 of DrararexMessageAction, but in a
   * TypedArray from this group they are at 0 and 1.
   */
  public static int[] DrararexCompat;

  public static int DrararexCompat_drararex_action_title_font_family;

  public static int DrararexCompat_drararex_action_title_font_style;

  /**
   * Thirteen of its ids appear in no other array: 2130969548 and 2130969549 at 2 and 3, 2130969558
   * at 11, 2130969575 to 2130969581 at 12 to 18, and 2130969610 to 2130969612 at 19 to 21.
   */
  public static int[] DrararexComposeView;

  /**
   * DrararexComposeView_* positions run 0 to 23; on a TypedArray from the 20-entry Drararex array,
   * 20 to 23 fall past the end.
   */
  public static int DrararexComposeView_drararex_background;

  public static int DrararexComposeView_drararex_background_tint_color;

  public static int DrararexComposeView_drararex_camera_icon;

  public static int DrararexComposeView_drararex_camera_icon_tint_color;

  public static int DrararexComposeView_drararex_content_padding;

  public static int DrararexComposeView_drararex_content_padding_bottom;

  public static int DrararexComposeView_drararex_content_padding_left;

  public static int DrararexComposeView_drararex_content_padding_right;

  public static int DrararexComposeView_drararex_content_padding_top;

  public static int DrararexComposeView_drararex_font_family;

  public static int DrararexComposeView_drararex_font_style;

  public static int DrararexComposeView_drararex_hint_text_color;

  public static int DrararexComposeView_drararex_input_background;

  public static int DrararexComposeView_drararex_input_background_tint_color;

  public static int DrararexComposeView_drararex_input_padding;

  public static int DrararexComposeView_drararex_input_padding_bottom;

  public static int DrararexComposeView_drararex_input_padding_left;

  public static int DrararexComposeView_drararex_input_padding_right;

  public static int DrararexComposeView_drararex_input_padding_top;

  public static int DrararexComposeView_drararex_send_background_tint_color;

  public static int DrararexComposeView_drararex_send_icon;

  public static int DrararexComposeView_drararex_send_icon_tint_color;

  public static int DrararexComposeView_drararex_text_color;

  public static int DrararexComposeView_drararex_text_size;

  /**
   * Eleven ids, all also in Drararex. It is Drararex with positions 9 to 15 and 18 to 19 removed,
   * so the last two ids sit lower here, for example 2130969616 at 9 instead of 16.
   */
  public static int[] DrararexDateMessage;

  public static int DrararexDateMessage_drararex_background;

  public static int DrararexDateMessage_drararex_background_tint_color;

  public static int DrararexDateMessage_drararex_content_padding;

  public static int DrararexDateMessage_drararex_content_padding_bottom;

  public static int DrararexDateMessage_drararex_content_padding_left;

  public static int DrararexDateMessage_drararex_content_padding_right;

  public static int DrararexDateMessage_drararex_content_padding_top;

  public static int DrararexDateMessage_drararex_font_family;

  public static int DrararexDateMessage_drararex_font_style;

  public static int DrararexDateMessage_drararex_text_color;

  public static int DrararexDateMessage_drararex_text_size;

  /**
   * Ten ids at positions 0 to 9, all also in Drararex. Its index fields name no background or
   * margin, and the array starts at 2130969550, where Drararex starts at 2130969545.
   */
  public static int[] DrararexInfoMessage;

  public static int DrararexInfoMessage_drararex_content_padding;

  public static int DrararexInfoMessage_drararex_content_padding_bottom;

  public static int DrararexInfoMessage_drararex_content_padding_left;

  public static int DrararexInfoMessage_drararex_content_padding_right;

  public static int DrararexInfoMessage_drararex_content_padding_top;

  public static int DrararexInfoMessage_drararex_font_family;

  public static int DrararexInfoMessage_drararex_font_style;

  public static int DrararexInfoMessage_drararex_text_color;

  public static int DrararexInfoMessage_drararex_text_size;

  public static int DrararexInfoMessage_drararex_text_tint_color;

  /**
   * Six ids at positions 0 to 5, each also in Drararex. The first five match the first five of
   * DrararexInfoMessage, so an index below 5 gives the same id in either group. Index 5 differs:
   * 2130969622 here, 2130969556 there.
   */
  public static int[] DrararexLoadingMessage;

  public static int DrararexLoadingMessage_drararex_content_padding;

  public static int DrararexLoadingMessage_drararex_content_padding_bottom;

  public static int DrararexLoadingMessage_drararex_content_padding_left;

  public static int DrararexLoadingMessage_drararex_content_padding_right;

  public static int DrararexLoadingMessage_drararex_content_padding_top;

  public static int DrararexLoadingMessage_drararex_tint_color;

  /**
   * Eighteen consecutive ids, 2130969527 to 2130969544, at positions 0 to 17, so an id here is
   * 2130969527 plus its position. Only the two at 15 and 16 appear in any other array.
   */
  public static int[] DrararexMessageAction;

  public static int DrararexMessageAction_drararex_action_divider_color;

  public static int DrararexMessageAction_drararex_action_divider_margin;

  public static int DrararexMessageAction_drararex_action_divider_margin_bottom;

  public static int DrararexMessageAction_drararex_action_divider_margin_left;

  public static int DrararexMessageAction_drararex_action_divider_margin_right;

  public static int DrararexMessageAction_drararex_action_divider_margin_top;

  public static int DrararexMessageAction_drararex_action_font_family;

  public static int DrararexMessageAction_drararex_action_font_style;

  public static int DrararexMessageAction_drararex_action_padding;

  public static int DrararexMessageAction_drararex_action_padding_bottom;

  public static int DrararexMessageAction_drararex_action_padding_left;

  public static int DrararexMessageAction_drararex_action_padding_right;

  public static int DrararexMessageAction_drararex_action_padding_top;

  public static int DrararexMessageAction_drararex_action_text_size;

  public static int DrararexMessageAction_drararex_action_title_color;

  public static int DrararexMessageAction_drararex_action_title_font_family;

  public static int DrararexMessageAction_drararex_action_title_font_style;

  public static int DrararexMessageAction_drararex_action_title_text_size;

  /**
   * 14 entries, none of which appear in DrararexMessageBase. Name and title attributes come only
   * through this array, while background, margin and text attributes come only through
   * DrararexMessageBase.
   */
  public static int[] DrararexMessageAgent;

  /**
   * These index fields belong to DrararexMessageAgentTyping, declared just below, not to the array
   * above. Match index fields to arrays by prefix, not by placement.
   */
  public static int DrararexMessageAgentTyping_drararex_background;

  /**
   * Positions 0 to 12, valid only against a TypedArray from DrararexMessageAgentTyping, even
   * though twelve of its thirteen ids recur in other arrays.
   */
  public static int DrararexMessageAgentTyping_drararex_background_tint_color;

  public static int DrararexMessageAgentTyping_drararex_content_padding;

  public static int DrararexMessageAgentTyping_drararex_content_padding_bottom;

  public static int DrararexMessageAgentTyping_drararex_content_padding_left;

  public static int DrararexMessageAgentTyping_drararex_content_padding_right;

  public static int DrararexMessageAgentTyping_drararex_content_padding_top;

  public static int DrararexMessageAgentTyping_drararex_dot_color;

  public static int DrararexMessageAgentTyping_drararex_margin;

  public static int DrararexMessageAgentTyping_drararex_margin_bottom;

  public static int DrararexMessageAgentTyping_drararex_margin_left;

  public static int DrararexMessageAgentTyping_drararex_margin_right;

  public static int DrararexMessageAgentTyping_drararex_margin_top;

  /**
   * Thirteen ids. 2130969555 at position 7 appears in no other array. The rest are shared but
   * placed differently; for example 2130969583 is at 8 here, 11 in Drararex and 14 in
   * DrararexMessageBase.
   */
  public static int[] DrararexMessageAgentTyping;

  /**
   * Indexes into DrararexMessageAgent, declared above the typing fields.
   */
  public static int DrararexMessageAgent_drararex_name_color;

  /**
   * DrararexMessageAgent_* positions run 0 to 13 and fit only a TypedArray from that group's
   * array.
   */
  public static int DrararexMessageAgent_drararex_name_font_family;

  public static int DrararexMessageAgent_drararex_name_font_style;

  public static int DrararexMessageAgent_drararex_name_padding;

  public static int DrararexMessageAgent_drararex_name_padding_bottom;

  public static int DrararexMessageAgent_drararex_name_padding_left;

  public static int DrararexMessageAgent_drararex_name_padding_right;

  public static int DrararexMessageAgent_drararex_name_padding_top;

  public static int DrararexMessageAgent_drararex_name_text_size;

  public static int DrararexMessageAgent_drararex_show_name;

  public static int DrararexMessageAgent_drararex_title_color;

  public static int DrararexMessageAgent_drararex_title_font_family;

  public static int DrararexMessageAgent_drararex_title_font_style;

  public static int DrararexMessageAgent_drararex_title_text_size;

  /**
   * Positions 4 to 12 hold 2130969563 to 2130969571, so there an id is 2130969559 plus its
   * position. Positions 14 to 23 follow with offset 2130969569, for example 14 gives 2130969583.
   * Positions 24 to 29 follow with offset 2130969570, for example 24 gives 2130969594.
   */
  public static int[] DrararexMessageBase;

  /**
   * DrararexMessageBase_* positions run 0 to 35. A TypedArray from DrararexMessageUser or
   * DrararexMessageAgent is a separate object and is not read with these.
   */
  public static int DrararexMessageBase_drararex_background;

  public static int DrararexMessageBase_drararex_background_tint_color;

  public static int DrararexMessageBase_drararex_font_family;

  public static int DrararexMessageBase_drararex_font_style;

  public static int DrararexMessageBase_drararex_image_content_padding;

  public static int DrararexMessageBase_drararex_image_content_padding_bottom;

  public static int DrararexMessageBase_drararex_image_content_padding_left;

  public static int DrararexMessageBase_drararex_image_content_padding_right;

  public static int DrararexMessageBase_drararex_image_content_padding_top;

  public static int DrararexMessageBase_drararex_image_corner_radius;

  public static int DrararexMessageBase_drararex_image_loader_tint_color;

  public static int DrararexMessageBase_drararex_image_placeholder;

  public static int DrararexMessageBase_drararex_image_placeholder_tint_color;

  public static int DrararexMessageBase_drararex_image_time_color;

  public static int DrararexMessageBase_drararex_margin;

  public static int DrararexMessageBase_drararex_margin_bottom;

  public static int DrararexMessageBase_drararex_margin_left;

  public static int DrararexMessageBase_drararex_margin_right;

  public static int DrararexMessageBase_drararex_margin_top;

  public static int DrararexMessageBase_drararex_message_content_padding;

  public static int DrararexMessageBase_drararex_message_content_padding_bottom;

  public static int DrararexMessageBase_drararex_message_content_padding_left;

  public static int DrararexMessageBase_drararex_message_content_padding_right;

  public static int DrararexMessageBase_drararex_message_content_padding_top;

  public static int DrararexMessageBase_drararex_message_time_color;

  public static int DrararexMessageBase_drararex_meta_padding;

  public static int DrararexMessageBase_drararex_meta_padding_bottom;

  public static int DrararexMessageBase_drararex_meta_padding_left;

  public static int DrararexMessageBase_drararex_meta_padding_right;

  public static int DrararexMessageBase_drararex_meta_padding_top;

  public static int DrararexMessageBase_drararex_text_color;

  public static int DrararexMessageBase_drararex_text_size;

  public static int DrararexMessageBase_drararex_time_font_family;

  public static int DrararexMessageBase_drararex_time_font_style;

  public static int DrararexMessageBase_drararex_time_text_size;

  public static int DrararexMessageBase_drararex_tint_color;

  /**
   * No ids, so a TypedArray built from it has length 0, and there are no DrararexMessageCarousel_*
   * position fields.
   */
  public static int[] DrararexMessageCarousel;

  /**
   * Two entries. 2130969572 and 2130969593 are exactly the gaps in DrararexMessageBase (between
   * ...571 and ...573, and between ...592 and ...594), so the status colours are read only here.
   */
  public static int[] DrararexMessageUser;

  /**
   * Valid only as 0 and 1 against a TypedArray from DrararexMessageUser, so reading both base and
   * user values takes one TypedArray per array.
   */
  public static int DrararexMessageUser_drararex_image_status_color;

  public static int DrararexMessageUser_drararex_message_status_color;

  /**
   * Sixteen ids at positions 0 to 15. 2130969560, 2130969561, 2130969613 and 2130969615, at
   * positions 9, 10, 12 and 13, appear in no other array.
   */
  public static int[] DrararexNotificationView;

  public static int DrararexNotificationView_drararex_background;

  public static int DrararexNotificationView_drararex_background_tint_color;

  public static int DrararexNotificationView_drararex_content_padding;

  public static int DrararexNotificationView_drararex_content_padding_bottom;

  public static int DrararexNotificationView_drararex_content_padding_left;

  public static int DrararexNotificationView_drararex_content_padding_right;

  public static int DrararexNotificationView_drararex_content_padding_top;

  public static int DrararexNotificationView_drararex_font_family;

  public static int DrararexNotificationView_drararex_font_style;

  public static int DrararexNotificationView_drararex_icon_connection;

  public static int DrararexNotificationView_drararex_icon_notifications;

  public static int DrararexNotificationView_drararex_icon_tint_color;

  public static int DrararexNotificationView_drararex_show_connection;

  public static int DrararexNotificationView_drararex_show_notifications;

  public static int DrararexNotificationView_drararex_text_color;

  public static int DrararexNotificationView_drararex_text_size;

  /**
   * Fourteen ids at positions 0 to 13, every one also in Drararex; it is Drararex without
   * positions 11 to 15 and 19.
   */
  public static int[] DrararexStickyView;

  public static int DrararexStickyView_drararex_background;

  public static int DrararexStickyView_drararex_background_tint_color;

  public static int DrararexStickyView_drararex_content_padding;

  public static int DrararexStickyView_drararex_content_padding_bottom;

  public static int DrararexStickyView_drararex_content_padding_left;

  public static int DrararexStickyView_drararex_content_padding_right;

  public static int DrararexStickyView_drararex_content_padding_top;

  public static int DrararexStickyView_drararex_font_family;

  public static int DrararexStickyView_drararex_font_style;

  public static int DrararexStickyView_drararex_icon;

  public static int DrararexStickyView_drararex_icon_tint_color;

  public static int DrararexStickyView_drararex_text_color;

  public static int DrararexStickyView_drararex_text_size;

  public static int DrararexStickyView_drararex_text_tint_color;

  /**
   * Sixteen ids at positions 0 to 15, all also in Drararex; it is Drararex without positions 9,
   * 10, 18 and 19.
   */
  public static int[] DrararexSuggestionView;

  public static int DrararexSuggestionView_drararex_background;

  public static int DrararexSuggestionView_drararex_background_tint_color;

  public static int DrararexSuggestionView_drararex_content_padding;

  public static int DrararexSuggestionView_drararex_content_padding_bottom;

  public static int DrararexSuggestionView_drararex_content_padding_left;

  public static int DrararexSuggestionView_drararex_content_padding_right;

  public static int DrararexSuggestionView_drararex_content_padding_top;

  public static int DrararexSuggestionView_drararex_font_family;

  public static int DrararexSuggestionView_drararex_font_style;

  public static int DrararexSuggestionView_drararex_margin;

  public static int DrararexSuggestionView_drararex_margin_bottom;

  public static int DrararexSuggestionView_drararex_margin_left;

  public static int DrararexSuggestionView_drararex_margin_right;

  public static int DrararexSuggestionView_drararex_margin_top;

  public static int DrararexSuggestionView_drararex_text_color;

  public static int DrararexSuggestionView_drararex_text_size;

  /**
   * Four ids at positions 0 to 3, none of which appear in any other array.
   */
  public static int[] DrararexView;

  public static int DrararexView_drararex_background_color;

  public static int DrararexView_drararex_images_enabled;

  public static int DrararexView_drararex_loader_tint_color;

  public static int DrararexView_drararex_notifications_position;

  static {
    // The arrays below are assigned only after this call returns.
    StringLookup.register(R$styleable.class, 165);
    // Each array is built once, during class initialization. The fields are not final and the
    // arrays are writable, so a later assignment or element write changes what every later caller
    // passes. Inserting an id mid-array moves every later id up one position, so each position
    // field past that point would then name the entry one before its own.
    Drararex = new int[] { 2130969545,2130969547,2130969550,2130969551,2130969552,2130969553,2130969554,2130969556,2130969557,2130969559,2130969562,2130969583,2130969584,2130969585,2130969586,2130969587,2130969616,2130969617,2130969618,2130969622 };
    DrararexCompat = new int[] { 2130969542,2130969543 };
    // The ids at 2 and 3 come before 2130969550, so 2130969550 to 2130969557 each sit two places
    // later than in Drararex. After 2130969558 and the runs at 12 to 21, 2130969616 sits six
    // places later, at 22 against 16.
    DrararexComposeView = new int[] { 2130969545,2130969547,2130969548,2130969549,2130969550,2130969551,2130969552,2130969553,2130969554,2130969556,2130969557,2130969558,2130969575,2130969576,2130969577,2130969578,2130969579,2130969580,2130969581,2130969610,2130969611,2130969612,2130969616,2130969617 };
    DrararexDateMessage = new int[] { 2130969545,2130969547,2130969550,2130969551,2130969552,2130969553,2130969554,2130969556,2130969557,2130969616,2130969617 };
    // The same id sits at different positions in different groups. For example, 2130969550 is at
    // index 2 in Drararex and DrararexDateMessage, 4 in DrararexComposeView, and 0 here and in
    // DrararexLoadingMessage.
    DrararexInfoMessage = new int[] { 2130969550,2130969551,2130969552,2130969553,2130969554,2130969556,2130969557,2130969616,2130969617,2130969618 };
    DrararexLoadingMessage = new int[] { 2130969550,2130969551,2130969552,2130969553,2130969554,2130969622 };
    DrararexMessageAction = new int[] { 2130969527,2130969528,2130969529,2130969530,2130969531,2130969532,2130969533,2130969534,2130969535,2130969536,2130969537,2130969538,2130969539,2130969540,2130969541,2130969542,2130969543,2130969544 };
    // Positions 0 to 8 hold 2130969600 plus the position. Position 9 holds 2130969614, not
    // 2130969609, so that rule stops there.
    DrararexMessageAgent = new int[] { 2130969600,2130969601,2130969602,2130969603,2130969604,2130969605,2130969606,2130969607,2130969608,2130969614,2130969623,2130969624,2130969625,2130969626 };
    DrararexMessageAgentTyping = new int[] { 2130969545,2130969547,2130969550,2130969551,2130969552,2130969553,2130969554,2130969555,2130969583,2130969584,2130969585,2130969586,2130969587 };
    // 2130969622 is last in this array (index 35), in Drararex (index 19) and in
    // DrararexLoadingMessage (index 5).
    DrararexMessageBase = new int[] { 2130969545,2130969547,2130969556,2130969557,2130969563,2130969564,2130969565,2130969566,2130969567,2130969568,2130969569,2130969570,2130969571,2130969573,2130969583,2130969584,2130969585,2130969586,2130969587,2130969588,2130969589,2130969590,2130969591,2130969592,2130969594,2130969595,2130969596,2130969597,2130969598,2130969599,2130969616,2130969617,2130969619,2130969620,2130969621,2130969622 };
    DrararexMessageCarousel = new int[] {  };
    DrararexMessageUser = new int[] { 2130969572,2130969593 };
    DrararexNotificationView = new int[] { 2130969545,2130969547,2130969550,2130969551,2130969552,2130969553,2130969554,2130969556,2130969557,2130969560,2130969561,2130969562,2130969613,2130969615,2130969616,2130969617 };
    DrararexStickyView = new int[] { 2130969545,2130969547,2130969550,2130969551,2130969552,2130969553,2130969554,2130969556,2130969557,2130969559,2130969562,2130969616,2130969617,2130969618 };
    DrararexSuggestionView = new int[] { 2130969545,2130969547,2130969550,2130969551,2130969552,2130969553,2130969554,2130969556,2130969557,2130969583,2130969584,2130969585,2130969586,2130969587,2130969616,2130969617 };
    // These four ids fill gaps that no other array covers; for example 2130969546 lies between
    // 2130969545 and 2130969547, which both appear in eight other arrays.
    DrararexView = new int[] { 2130969546,2130969574,2130969582,2130969609 };
  }

  /**
   * Private, so code outside cannot create an instance; all state here is static.
   */
  private R$styleable() {}
}
