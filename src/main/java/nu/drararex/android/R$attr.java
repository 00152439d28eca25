/*
 * Holds one mutable static int id per attribute name, none given a value in this class, and passes
 * the class and a number to StringLookup.register on first initialization. The same names return
 * as suffixes of R$styleable index fields, where each group carries only a subset. The notes below
 * say which groups carry a name, so a maintainer can tell which position fields depend on it.
 */
package nu.drararex.android;

import app.strings.StringLookup;

public final class R$attr {
  /**
   * Box values come as five fields, the plain name and then _bottom, _left, _right and _top; this
   * divider margin set and each padding and margin set below keep that order.
   */
  public static int drararex_action_divider_color;

  public static int drararex_action_divider_margin;

  public static int drararex_action_divider_margin_bottom;

  public static int drararex_action_divider_margin_left;

  public static int drararex_action_divider_margin_right;

  public static int drararex_action_divider_margin_top;

  /**
   * Among R$styleable index fields, action_* names belong only to DrararexMessageAction, and
   * DrararexCompat also carries the two action_title font names.
   */
  public static int drararex_action_font_family;

  public static int drararex_action_font_style;

  public static int drararex_action_padding;

  public static int drararex_action_padding_bottom;

  public static int drararex_action_padding_left;

  public static int drararex_action_padding_right;

  public static int drararex_action_padding_top;

  public static int drararex_action_text_size;

  public static int drararex_action_title_color;

  public static int drararex_action_title_font_family;

  public static int drararex_action_title_font_style;

  public static int drararex_action_title_text_size;

  /**
   * drararex_background is carried by eight R$styleable groups; drararex_background_color, the
   * next field, only by DrararexView.
   */
  public static int drararex_background;

  public static int drararex_background_color;

  public static int drararex_background_tint_color;

  /**
   * Camera, hint, input and send names are carried only by DrararexComposeView.
   */
  public static int drararex_camera_icon;

  public static int drararex_camera_icon_tint_color;

  /**
   * content_padding is carried by nine groups but not DrararexMessageBase, which has
   * message_content_padding and image_content_padding instead.
   */
  public static int drararex_content_padding;

  public static int drararex_content_padding_bottom;

  public static int drararex_content_padding_left;

  public static int drararex_content_padding_right;

  public static int drararex_content_padding_top;

  /**
   * Carried only by DrararexMessageAgentTyping.
   */
  public static int drararex_dot_color;

  public static int drararex_font_family;

  public static int drararex_font_style;

  public static int drararex_hint_text_color;

  public static int drararex_icon;

  /**
   * The connection and notifications icons are carried only by DrararexNotificationView.
   */
  public static int drararex_icon_connection;

  public static int drararex_icon_notifications;

  public static int drararex_icon_tint_color;

  /**
   * image_* names are carried only by DrararexMessageBase, except image_status_color, which only
   * DrararexMessageUser carries.
   */
  public static int drararex_image_content_padding;

  public static int drararex_image_content_padding_bottom;

  public static int drararex_image_content_padding_left;

  public static int drararex_image_content_padding_right;

  public static int drararex_image_content_padding_top;

  public static int drararex_image_corner_radius;

  public static int drararex_image_loader_tint_color;

  public static int drararex_image_placeholder;

  public static int drararex_image_placeholder_tint_color;

  public static int drararex_image_status_color;

  public static int drararex_image_time_color;

  /**
   * drararex_images_enabled also exists in R$bool as a separate field of another resource type. The
   * two ids are not interchangeable.
   */
  public static int drararex_images_enabled;

  public static int drararex_input_background;

  public static int drararex_input_background_tint_color;

  public static int drararex_input_padding;

  public static int drararex_input_padding_bottom;

  public static int drararex_input_padding_left;

  public static int drararex_input_padding_right;

  public static int drararex_input_padding_top;

  public static int drararex_loader_tint_color;

  public static int drararex_margin;

  public static int drararex_margin_bottom;

  public static int drararex_margin_left;

  public static int drararex_margin_right;

  public static int drararex_margin_top;

  /**
   * message_content_padding, meta_padding, message_time_color and the time_* names are carried
   * only by DrararexMessageBase; message_status_color only by DrararexMessageUser.
   */
  public static int drararex_message_content_padding;

  public static int drararex_message_content_padding_bottom;

  public static int drararex_message_content_padding_left;

  public static int drararex_message_content_padding_right;

  public static int drararex_message_content_padding_top;

  public static int drararex_message_status_color;

  public static int drararex_message_time_color;

  public static int drararex_meta_padding;

  public static int drararex_meta_padding_bottom;

  public static int drararex_meta_padding_left;

  public static int drararex_meta_padding_right;

  public static int drararex_meta_padding_top;

  /**
   * name_*, title_* and show_name are carried only by DrararexMessageAgent.
   */
  public static int drararex_name_color;

  public static int drararex_name_font_family;

  public static int drararex_name_font_style;

  public static int drararex_name_padding;

  public static int drararex_name_padding_bottom;

  public static int drararex_name_padding_left;

  public static int drararex_name_padding_right;

  public static int drararex_name_padding_top;

  public static int drararex_name_text_size;

  /**
   * Carried only by DrararexView, the group that also holds images_enabled, background_color and
   * loader_tint_color.
   */
  public static int drararex_notifications_position;

  public static int drararex_send_background_tint_color;

  public static int drararex_send_icon;

  public static int drararex_send_icon_tint_color;

  /**
   * The show_* attributes pair with fields in R$bool whose names differ, for example
   * drararex_show_name here and drararex_agent_show_name there.
   */
  public static int drararex_show_connection;

  public static int drararex_show_name;

  public static int drararex_show_notifications;

  public static int drararex_text_color;

  public static int drararex_text_size;

  public static int drararex_text_tint_color;

  public static int drararex_time_font_family;

  public static int drararex_time_font_style;

  public static int drararex_time_text_size;

  /**
   * tint_color is carried by Drararex, DrararexLoadingMessage and DrararexMessageBase;
   * text_tint_color above by Drararex, DrararexInfoMessage and DrararexStickyView.
   */
  public static int drararex_tint_color;

  public static int drararex_title_color;

  public static int drararex_title_font_family;

  public static int drararex_title_font_style;

  public static int drararex_title_text_size;

  static {
    // Class initialization runs this before a first read of any field here returns, since none of
    // the fields is a compile-time constant.
    StringLookup.register(R$attr.class, 184);
  }

  /**
   * Private, so code outside the class cannot create an instance.
   */
  private R$attr() {}
}
