/*
 * Singleton implementing d3.c whose class initializer prepares five field descriptors, tagged 1 to
 * 5, from names StringLookup returns for keys 45074 to 45078.
 */
package app.collect;

import app.strings.StringLookup;

public final class SessionInfoEncoder implements d3.c {
  static final SessionInfoEncoder INSTANCE = new SessionInfoEncoder();
  private static final d3.b_2 firstField;
  private static final d3.b_2 secondField;
  private static final d3.b_2 thirdField;
  private static final d3.b_2 fourthField;
  private static final d3.b_2 fifthField;

  static {
    // Each tag is set on its own OptionBuilder, and tag n pairs with key 45073 + n, so tag 5 uses
    // 45078.
    OptionBuilder tag = new OptionBuilder();
    tag.setTag(1);
    firstField = d3.b_2.a(StringLookup.get(45074)).b(tag.build()).a();
    tag = new OptionBuilder();
    tag.setTag(2);
    secondField = d3.b_2.a(StringLookup.get(45075)).b(tag.build()).a();
    tag = new OptionBuilder();
    tag.setTag(3);
    thirdField = d3.b_2.a(StringLookup.get(45076)).b(tag.build()).a();
    tag = new OptionBuilder();
    tag.setTag(4);
    fourthField = d3.b_2.a(StringLookup.get(45077)).b(tag.build()).a();
    tag = new OptionBuilder();
    tag.setTag(5);
    fifthField = d3.b_2.a(StringLookup.get(45078)).b(tag.build()).a();
  }

  private SessionInfoEncoder() {}

  @Override
  public final void a(Object obj, Object object) {
    androidx.appcompat.app.r_2.a(obj);
    // Always fails with a NullPointerException.
    throw null;
  }
}
