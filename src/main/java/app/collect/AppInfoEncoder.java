/*
 * Singleton implementing d3.c; its class initializer builds one field descriptor from the name
 * StringLookup returns for 37802 and an OptionBuilder tagged 1.
 */
package app.collect;

import app.strings.StringLookup;

public final class AppInfoEncoder implements d3.c {
  static final AppInfoEncoder INSTANCE = new AppInfoEncoder();
  private static final d3.b_2 firstField;

  static {
    OptionBuilder tag = new OptionBuilder();
    tag.setTag(1);
    firstField = d3.b_2.a(StringLookup.get(37802)).b(tag.build()).a();
  }

  private AppInfoEncoder() {}

  @Override
  public final void a(Object obj, Object object) {
    androidx.appcompat.app.r_2.a(obj);
    // Always fails with a NullPointerException.
    throw null;
  }
}
