/*
 * Singleton implementing d3.c whose class initializer prepares ten field descriptors, tagged 1 to
 * 10. Each name comes from StringLookup, keys 45985 to 45994, and is passed with the built tag
 * options through d3.b_2's builder calls.
 */
package app.collect;

import app.strings.StringLookup;

public final class ProfileEncoder implements d3.c {
  /**
   * Created before the static block runs, because static initializers run in textual order; the
   * empty constructor reads no descriptor, so this order causes no problem.
   */
  static final ProfileEncoder INSTANCE = new ProfileEncoder();
  private static final d3.b_2 firstField;
  private static final d3.b_2 secondField;
  private static final d3.b_2 thirdField;
  private static final d3.b_2 fourthField;
  private static final d3.b_2 fifthField;
  private static final d3.b_2 sixthField;
  private static final d3.b_2 seventhField;
  private static final d3.b_2 eighthField;
  private static final d3.b_2 ninthField;
  private static final d3.b_2 tenthField;

  static {
    // Each of the ten steps uses a fresh OptionBuilder; tag n pairs with key 45984 + n, so tag 10
    // uses 45994.
    OptionBuilder tag = new OptionBuilder();
    tag.setTag(1);
    firstField = d3.b_2.a(StringLookup.get(45985)).b(tag.build()).a();
    tag = new OptionBuilder();
    tag.setTag(2);
    secondField = d3.b_2.a(StringLookup.get(45986)).b(tag.build()).a();
    tag = new OptionBuilder();
    tag.setTag(3);
    thirdField = d3.b_2.a(StringLookup.get(45987)).b(tag.build()).a();
    tag = new OptionBuilder();
    tag.setTag(4);
    fourthField = d3.b_2.a(StringLookup.get(45988)).b(tag.build()).a();
    tag = new OptionBuilder();
    tag.setTag(5);
    fifthField = d3.b_2.a(StringLookup.get(45989)).b(tag.build()).a();
    tag = new OptionBuilder();
    tag.setTag(6);
    sixthField = d3.b_2.a(StringLookup.get(45990)).b(tag.build()).a();
    tag = new OptionBuilder();
    tag.setTag(7);
    seventhField = d3.b_2.a(StringLookup.get(45991)).b(tag.build()).a();
    tag = new OptionBuilder();
    tag.setTag(8);
    eighthField = d3.b_2.a(StringLookup.get(45992)).b(tag.build()).a();
    tag = new OptionBuilder();
    tag.setTag(9);
    ninthField = d3.b_2.a(StringLookup.get(45993)).b(tag.build()).a();
    tag = new OptionBuilder();
    tag.setTag(10);
    tenthField = d3.b_2.a(StringLookup.get(45994)).b(tag.build()).a();
  }

  private ProfileEncoder() {}

  @Override
  public final void a(Object obj, Object object) {
    androidx.appcompat.app.r_2.a(obj);
    // Always fails with a NullPointerException.
    throw null;
  }
}
