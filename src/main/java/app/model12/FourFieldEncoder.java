/*
 * Singleton d3.c holding four field descriptors, tagged 1 to 4 and named by StringLookup entries
 * 914 to 917. All four are built once in the static initializer.
 */
package app.model12;

import app.strings.StringLookup;

public final class FourFieldEncoder implements d3.c {
  static final FourFieldEncoder INSTANCE = new FourFieldEncoder();
  private static final d3.b_2 firstDescriptor;
  private static final d3.b_2 secondDescriptor;
  private static final d3.b_2 thirdDescriptor;
  private static final d3.b_2 fourthDescriptor;

  static {
    // Each descriptor starts a builder from a looked-up name, attaches a FieldConfigBuilder
    // carrying the tag, then finishes with a(). The entry is 913 plus the tag, so tag 4 uses 917.
    d3.b_2.b_3 firstBuilder = d3.b_2.a(StringLookup.get(914));
    FieldConfigBuilder firstConfig = new FieldConfigBuilder();
    firstConfig.setTag(1);
    firstDescriptor = firstBuilder.b(firstConfig.build()).a();
    d3.b_2.b_3 secondBuilder = d3.b_2.a(StringLookup.get(915));
    FieldConfigBuilder secondConfig = new FieldConfigBuilder();
    secondConfig.setTag(2);
    secondDescriptor = secondBuilder.b(secondConfig.build()).a();
    d3.b_2.b_3 thirdBuilder = d3.b_2.a(StringLookup.get(916));
    FieldConfigBuilder thirdConfig = new FieldConfigBuilder();
    thirdConfig.setTag(3);
    thirdDescriptor = thirdBuilder.b(thirdConfig.build()).a();
    d3.b_2.b_3 fourthBuilder = d3.b_2.a(StringLookup.get(917));
    FieldConfigBuilder fourthConfig = new FieldConfigBuilder();
    fourthConfig.setTag(4);
    fourthDescriptor = fourthBuilder.b(fourthConfig.build()).a();
  }

  private FourFieldEncoder() { }

  @Override
  public final void a(Object value, Object context) {
    androidx.appcompat.app.r_2.a(value);
    // A context of any type other than d3.d fails this cast with a ClassCastException.
    d3.d encoderContext = (d3.d)context;
    // always ends in a NullPointerException
    throw null;
  }
}
