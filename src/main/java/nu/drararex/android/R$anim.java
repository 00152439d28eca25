/*
 * Holds three mutable static int ids; class initialization calls StringLookup.register with this
 * class.
 */
package nu.drararex.android;

import app.strings.StringLookup;

public final class R$anim {
  public static int ic_is_typing_dot_1;

  public static int ic_is_typing_dot_2;

  public static int ic_is_typing_dot_3;

  static {
    StringLookup.register(R$anim.class, 514);
  }

  private R$anim() {}
}
