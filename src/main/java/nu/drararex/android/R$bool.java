package nu.drararex.android;

import app.strings.StringLookup;

/**
 * drararex_images_enabled also exists in R$attr as a distinct id.
 */
public final class R$bool {
  public static int drararex_agent_show_name;

  public static int drararex_images_enabled;

  public static int drararex_notification_show_connection;

  public static int drararex_notification_show_notifications;

  static {
    // Runs before the first field read returns.
    StringLookup.register(R$bool.class, 343);
  }

  private R$bool() {}
}
