/*
 * Holds mutable static int colour ids, none given a value in this class, and passes the class and
 * a number to StringLookup.register on first initialization. Names group by area: agent,
 * agent_carousel, user, compose, notification, sticky, suggestion, date and info. They end in
 * parts such as _tint, _text and _time rather than _color.
 */
package nu.drararex.android;

import app.strings.StringLookup;

public final class R$color {
  public static int drararex_agent_action;

  public static int drararex_agent_action_divider;

  public static int drararex_agent_background_tint;

  public static int drararex_agent_carousel_action;

  public static int drararex_agent_carousel_action_divider;

  public static int drararex_agent_carousel_background_tint;

  /**
   * The agent_carousel colours repeat most agent ones but have no image_time, message_time, name
   * or typing entries.
   */
  public static int drararex_agent_carousel_image_loader_tint;

  public static int drararex_agent_carousel_image_placeholder_tint;

  public static int drararex_agent_carousel_text;

  public static int drararex_agent_carousel_text_tint;

  public static int drararex_agent_carousel_title;

  public static int drararex_agent_image_loader_tint;

  public static int drararex_agent_image_placeholder_tint;

  public static int drararex_agent_image_time;

  public static int drararex_agent_message_time;

  public static int drararex_agent_name;

  public static int drararex_agent_text;

  public static int drararex_agent_text_tint;

  public static int drararex_agent_title;

  public static int drararex_agent_typing_background_tint;

  public static int drararex_agent_typing_dot;

  /**
   * A separate field from R$attr.drararex_background, which has the same name; each class holds
   * its own id.
   */
  public static int drararex_background;

  public static int drararex_compose_background_tint;

  public static int drararex_compose_camera_icon_tint;

  public static int drararex_compose_hint_text;

  public static int drararex_compose_input_background_tint;

  public static int drararex_compose_send_background_tint;

  public static int drararex_compose_send_icon_tint;

  public static int drararex_compose_text;

  public static int drararex_date_background_tint;

  public static int drararex_date_text;

  public static int drararex_info_text;

  public static int drararex_info_tint;

  /**
   * drararex_loader_tint and the next field, drararex_loading_tint, are two separate ids with near
   * names.
   */
  public static int drararex_loader_tint;

  public static int drararex_loading_tint;

  public static int drararex_notification_background_tint;

  public static int drararex_notification_icon_tint;

  public static int drararex_notification_text;

  public static int drararex_primary_color;

  public static int drararex_sticky_background_tint;

  public static int drararex_sticky_icon_tint;

  public static int drararex_sticky_text;

  public static int drararex_suggestion_background_tint;

  public static int drararex_suggestion_text;

  public static int drararex_user_background_tint;

  public static int drararex_user_image_loader_tint;

  public static int drararex_user_image_placeholder_tint;

  /**
   * Only the user group has status colours; neither agent group has any.
   */
  public static int drararex_user_image_status;

  public static int drararex_user_image_time;

  public static int drararex_user_message_status;

  public static int drararex_user_message_time;

  public static int drararex_user_text;

  public static int drararex_user_text_tint;

  static {
    // Class initialization runs this before a first read of any field here returns.
    StringLookup.register(R$color.class, 278);
  }

  /**
   * Blocks instances from outside the class.
   */
  private R$color() {}
}
