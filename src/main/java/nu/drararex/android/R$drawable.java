/*
 * Holds mutable static int drawable ids, none given a value in this class, and passes the class
 * and a number to StringLookup.register on first initialization.
 */
package nu.drararex.android;

import app.strings.StringLookup;

public final class R$drawable {
  public static int drararex_agent_background;

  public static int drararex_agent_carousel_background;

  public static int drararex_agent_carousel_image_placeholder;

  public static int drararex_agent_image_placeholder;

  public static int drararex_agent_typing_background;

  /**
   * drararex_bg_date_message and drararex_date_background are two separate ids.
   */
  public static int drararex_bg_date_message;

  public static int drararex_compose_background;

  /**
   * drararex_compose_camera_icon and drararex_ic_camera are distinct ids, as are
   * drararex_compose_send_icon and drararex_ic_send.
   */
  public static int drararex_compose_camera_icon;

  public static int drararex_compose_input_background;

  public static int drararex_compose_send_icon;

  public static int drararex_date_background;

  /**
   * The ic_balloon_* fields for agent, agent_carousel, suggestion, user and user_input are
   * separate from the *_background fields of the same areas.
   */
  public static int drararex_ic_balloon_agent;

  public static int drararex_ic_balloon_agent_carousel;

  public static int drararex_ic_balloon_suggestion;

  public static int drararex_ic_balloon_user;

  public static int drararex_ic_balloon_user_input;

  public static int drararex_ic_camera;

  public static int drararex_ic_check;

  public static int drararex_ic_clock;

  public static int drararex_ic_close;

  public static int drararex_ic_error_no_connection;

  public static int drararex_ic_error_notifications_denied;

  public static int drararex_ic_error_outline;

  public static int drararex_ic_image_placeholder;

  /**
   * R$anim has three ic_is_typing_dot fields; drararex_ic_is_typing and
   * drararex_ic_is_typing_animation are two further, separate ids.
   */
  public static int drararex_ic_is_typing;

  public static int drararex_ic_is_typing_animation;

  public static int drararex_ic_send;

  public static int drararex_notification_background;

  public static int drararex_notification_icon_connection;

  public static int drararex_notification_icon_notifications;

  public static int drararex_shadow_image_bottom;

  public static int drararex_shadow_image_corner;

  public static int drararex_sticky_background;

  public static int drararex_sticky_icon;

  public static int drararex_suggestion_background;

  public static int drararex_user_background;

  public static int drararex_user_image_placeholder;

  static {
    // Runs before the first field read of this class returns.
    StringLookup.register(R$drawable.class, 244);
  }

  private R$drawable() {}
}
