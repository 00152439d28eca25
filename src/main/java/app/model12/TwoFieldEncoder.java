/*
 * Singleton d3.c holding two field descriptors, tagged 1 and 2 and named by StringLookup entries
 * 12844 and 12845. Each is built once from its name and a FieldConfigBuilder tag.
 */
package app.model12;

import app.strings.StringLookup;

public final class TwoFieldEncoder implements d3.c {
  static final TwoFieldEncoder INSTANCE = new TwoFieldEncoder();
  private static final d3.b_2 firstDescriptor;
  private static final d3.b_2 secondDescriptor;

  static {
    d3.b_2.b_3 firstBuilder = d3.b_2.a(StringLookup.get(12844));
    FieldConfigBuilder firstConfig = new FieldConfigBuilder();
    firstConfig.setTag(1);
    firstDescriptor = firstBuilder.b(firstConfig.build()).a();
    d3.b_2.b_3 secondBuilder = d3.b_2.a(StringLookup.get(12845));
    FieldConfigBuilder secondConfig = new FieldConfigBuilder();
    secondConfig.setTag(2);
    secondDescriptor = secondBuilder.b(secondConfig.build()).a();
  }

  private TwoFieldEncoder() { }

  @Override
  public final void a(Object value, Object context) {
    androidx.appcompat.app.r_2.a(value);
    // A context of any type other than d3.d fails this cast with a ClassCastException.
    d3.d encoderContext = (d3.d)context;
    // always ends in a NullPointerException
    throw null;
  }
}
