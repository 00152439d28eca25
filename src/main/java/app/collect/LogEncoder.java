/*
 * Singleton implementing d3.c whose class initializer prepares three field descriptors, tagged 1,
 * 2 and 3, from names StringLookup returns for keys 46823 to 46825.
 */
package app.collect;

import app.strings.StringLookup;

public final class LogEncoder implements d3.c {
  static final LogEncoder INSTANCE = new LogEncoder();
  private static final d3.b_2 firstField;
  private static final d3.b_2 secondField;
  private static final d3.b_2 thirdField;

  static {
    OptionBuilder tag = new OptionBuilder();
    tag.setTag(1);
    firstField = d3.b_2.a(StringLookup.get(46823)).b(tag.build()).a();
    tag = new OptionBuilder();
    tag.setTag(2);
    secondField = d3.b_2.a(StringLookup.get(46824)).b(tag.build()).a();
    tag = new OptionBuilder();
    tag.setTag(3);
    thirdField = d3.b_2.a(StringLookup.get(46825)).b(tag.build()).a();
  }

  private LogEncoder() {}

  @Override
  public final void a(Object obj, Object object) {
    androidx.appcompat.app.r_2.a(obj);
    // Always fails with a NullPointerException.
    throw null;
  }
}
