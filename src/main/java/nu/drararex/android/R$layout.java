/*
 * Holds mutable static int layout ids, none given a value in this class, and passes the class and
 * a number to StringLookup.register on first initialization.
 */
package nu.drararex.android;

import app.strings.StringLookup;

public final class R$layout {
  public static int dialog_image_viewer;

  /**
   * item_* and view_* names form two sets; dialog_image_viewer stands apart from both.
   */
  public static int item_action;

  public static int item_date;

  public static int item_empty;

  public static int item_image_view;

  public static int item_info;

  public static int item_loader;

  public static int item_message;

  public static int item_suggestion;

  public static int item_typing;

  public static int view_balloon;

  public static int view_compose;

  public static int view_compose_input_image;

  public static int view_notification;

  public static int view_drararex;

  public static int view_sticky;

  public static int view_suggestion;

  static {
    StringLookup.register(R$layout.class, 232);
  }

  /**
   * Private, so no outside instances.
   */
  private R$layout() {}
}
