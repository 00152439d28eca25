/*
 * Singleton implementing d3.c whose class initializer prepares four field descriptors, tagged 1 to
 * 4, from names StringLookup returns for keys 45970 to 45973.
 */
package app.collect;

import app.strings.StringLookup;

public final class TraceEncoder implements d3.c {
  static final TraceEncoder INSTANCE = new TraceEncoder();
  private static final d3.b_2 firstField;
  private static final d3.b_2 secondField;
  private static final d3.b_2 thirdField;
  private static final d3.b_2 fourthField;

  static {
    // Every field gets its own OptionBuilder; the key rises by one with each tag.
    OptionBuilder tag = new OptionBuilder();
    tag.setTag(1);
    firstField = d3.b_2.a(StringLookup.get(45970)).b(tag.build()).a();
    tag = new OptionBuilder();
    tag.setTag(2);
    secondField = d3.b_2.a(StringLookup.get(45971)).b(tag.build()).a();
    tag = new OptionBuilder();
    tag.setTag(3);
    thirdField = d3.b_2.a(StringLookup.get(45972)).b(tag.build()).a();
    tag = new OptionBuilder();
    tag.setTag(4);
    fourthField = d3.b_2.a(StringLookup.get(45973)).b(tag.build()).a();
  }

  private TraceEncoder() {}

  @Override
  public final void a(Object obj, Object object) {
    androidx.appcompat.app.r_2.a(obj);
    // Always fails with a NullPointerException.
    throw null;
  }
}
