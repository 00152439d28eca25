/*
 * Singleton implementing d3.c whose class initializer prepares four field descriptors, tagged 1 to
 * 4, from names StringLookup returns for keys 37824 to 37827.
 */
package app.collect;

import app.strings.StringLookup;

public final class LocationEncoder implements d3.c {
  static final LocationEncoder INSTANCE = new LocationEncoder();
  private static final d3.b_2 firstField;
  private static final d3.b_2 secondField;
  private static final d3.b_2 thirdField;
  private static final d3.b_2 fourthField;

  static {
    // Tags follow declaration order, first to fourth, and each field gets its own OptionBuilder.
    OptionBuilder tag = new OptionBuilder();
    tag.setTag(1);
    firstField = d3.b_2.a(StringLookup.get(37824)).b(tag.build()).a();
    tag = new OptionBuilder();
    tag.setTag(2);
    secondField = d3.b_2.a(StringLookup.get(37825)).b(tag.build()).a();
    tag = new OptionBuilder();
    tag.setTag(3);
    thirdField = d3.b_2.a(StringLookup.get(37826)).b(tag.build()).a();
    tag = new OptionBuilder();
    tag.setTag(4);
    fourthField = d3.b_2.a(StringLookup.get(37827)).b(tag.build()).a();
  }

  private LocationEncoder() {}

  @Override
  public final void a(Object obj, Object object) {
    androidx.appcompat.app.r_2.a(obj);
    // Always fails with a NullPointerException.
    throw null;
  }
}
