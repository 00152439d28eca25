/*
 * Holds mutable static int view ids, none given a value in this class, and passes the class and a
 * number to StringLookup.register on first initialization.
 */
package nu.drararex.android;

import app.strings.StringLookup;

public final class R$id {
  public static int actions_meta_space;

  /**
   * Three separate recycler ids exist: actions_recycler_view, carousel_recycler_view and
   * recycler_view.
   */
  public static int actions_recycler_view;

  public static int balloon_layout;

  public static int balloon_view;

  /**
   * bottom and top carry no _view or _layout ending, unlike most names here.
   */
  public static int bottom;

  public static int camera_image_view;

  public static int carousel_recycler_view;

  public static int close_image_view;

  public static int compose_view;

  /**
   * connection_* and notifications_* each come as icon, layout and text ids;
   * connection_notifications_view is a fourth id, separate from both sets.
   */
  public static int connection_icon;

  public static int connection_layout;

  public static int connection_notifications_view;

  public static int connection_text;

  public static int content_layout;

  public static int date_content_layout;

  public static int date_text_view;

  public static int divider_bottom_layout;

  public static int divider_bottom_view;

  public static int divider_top_layout;

  public static int divider_top_view;

  public static int icon_image_view;

  public static int image_input_view;

  public static int image_layout;

  /**
   * image_loader, loader and status_loader are three distinct ids.
   */
  public static int image_loader;

  public static int image_placeholder_view;

  public static int image_view;

  public static int info_line_bottom_view;

  public static int info_shadow_view;

  public static int info_text_view;

  public static int input_edit_text;

  public static int input_layout;

  public static int line_top_view;

  public static int loader;

  public static int message_layout;

  public static int message_meta_space;

  public static int message_text_view;

  public static int meta_layout;

  public static int meta_shadow_view;

  /**
   * monospace, normal, sans and serif are plain words without a view suffix, declared here as ids
   * like the rest.
   */
  public static int monospace;

  public static int name_shadow_view;

  public static int name_space_view;

  public static int name_text_view;

  public static int normal;

  public static int notifications_icon;

  public static int notifications_layout;

  public static int notifications_text;

  public static int page_indicator_text_view;

  public static int page_title_text_view;

  public static int recycler_view;

  public static int sans;

  public static int send_button;

  public static int serif;

  public static int status_image_view;

  public static int status_layout;

  public static int status_loader;

  public static int status_text_view;

  public static int sticky_view;

  public static int suggestion_view;

  public static int time_text_view;

  public static int title_text_view;

  public static int top;

  public static int view_pager;

  static {
    // Class initialization runs this before a first read of any field here returns.
    StringLookup.register(R$id.class, 213);
  }

  /**
   * Private, so the class cannot be instantiated from outside.
   */
  private R$id() {}
}
