/*
 * Holds two mutable static int ids; class initialization calls StringLookup.register.
 */
package nu.drararex.android;

import app.strings.StringLookup;

public final class R$xml {
  public static int drararex_network_security_config;

  public static int drararex_provider_paths;

  static {
    StringLookup.register(R$xml.class, 297);
  }

  private R$xml() {}
}
