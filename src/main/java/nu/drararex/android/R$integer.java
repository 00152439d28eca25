package nu.drararex.android;

import app.strings.StringLookup;

/**
 * drararex_notifications_position also exists in R$attr as a separate id.
 */
public final class R$integer {
  public static int drararex_notifications_position;

  static {
    StringLookup.register(R$integer.class, 445);
  }

  private R$integer() {}
}
