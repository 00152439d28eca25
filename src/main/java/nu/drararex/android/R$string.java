/*
 * Holds mutable static int string ids, none given a value in this class, and passes the class and
 * a number to StringLookup.register on first initialization. Only app_name and image_viewer_title
 * lack the drararex prefix.
 */
package nu.drararex.android;

import app.strings.StringLookup;

public final class R$string {
  public static int app_name;

  public static int image_viewer_title;

  /**
   * Announcement and message description strings are separate sets, for example
   * announcement_agent_typing and message_agent_typing.
   */
  public static int drararex_accessibility_announcement_agent_typing;

  public static int drararex_accessibility_announcement_info_received;

  public static int drararex_accessibility_announcement_message_received;

  public static int drararex_accessibility_announcement_quick_replies_received;

  public static int drararex_accessibility_announcement_sent_message;

  public static int drararex_accessibility_button;

  public static int drararex_accessibility_close;

  public static int drararex_accessibility_message_actions_attached;

  public static int drararex_accessibility_message_agent_typing;

  public static int drararex_accessibility_message_failed;

  /**
   * drararex_accessibility_message_from_agent and the _from_agent_x field below are separate ids.
   */
  public static int drararex_accessibility_message_from_agent;

  public static int drararex_accessibility_message_from_agent_x;

  public static int drararex_accessibility_message_from_you;

  public static int drararex_accessibility_message_informational;

  public static int drararex_accessibility_message_loading;

  public static int drararex_accessibility_message_media_attached;

  public static int drararex_accessibility_message_pending;

  public static int drararex_accessibility_message_time;

  public static int drararex_accessibility_photo_button;

  public static int drararex_accessibility_send;

  /**
   * Error and send-failure strings form separate groups. drararex_send_failed_title pairs with three
   * body strings.
   */
  public static int drararex_error_action_open;

  public static int drararex_error_permission_missing_camera;

  public static int drararex_general_cancel;

  public static int drararex_general_ok;

  /**
   * The two message_meta strings are separate from the send_failed strings further down, even
   * where their names overlap, as with media_too_large.
   */
  public static int drararex_message_meta_failed_to_send;

  public static int drararex_message_meta_media_too_large;

  public static int drararex_notification_channel_name;

  public static int drararex_notification_disabled;

  public static int drararex_notification_offline;

  /**
   * drararex_photo, drararex_select_photo and drararex_take_photo are three separate ids.
   */
  public static int drararex_photo;

  public static int drararex_select_photo;

  public static int drararex_send_failed_body_media_invalid;

  public static int drararex_send_failed_body_media_too_large;

  public static int drararex_send_failed_body_selecting_image;

  public static int drararex_send_failed_title;

  /**
   * drararex_state_failed and drararex_state_unconfigured are the only state_ fields.
   */
  public static int drararex_state_failed;

  public static int drararex_state_unconfigured;

  public static int drararex_take_photo;

  public static int drararex_type_message;

  static {
    // Runs before the first field read of this class returns.
    StringLookup.register(R$string.class, 223);
  }

  private R$string() {}
}
