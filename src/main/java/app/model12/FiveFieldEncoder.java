/*
 * Singleton d3.c holding five field descriptors, tagged 1 to 5 in declaration order and named by
 * StringLookup entries 3684 to 3688. All five are built once in the static initializer.
 */
package app.model12;

import app.strings.StringLookup;

public final class FiveFieldEncoder implements d3.c {
  /**
   * Created before the static block runs; this is harmless because the private constructor reads
   * no descriptors.
   */
  static final FiveFieldEncoder INSTANCE = new FiveFieldEncoder();
  private static final d3.b_2 field1Descriptor;
  private static final d3.b_2 field2Descriptor;
  private static final d3.b_2 field3Descriptor;
  private static final d3.b_2 field4Descriptor;
  private static final d3.b_2 field5Descriptor;

  static {
    // Each descriptor starts a builder from a looked-up name, attaches a FieldConfigBuilder
    // carrying the tag, then finishes with a(). The entry is 3683 plus the tag, so tag 5 uses
    // 3688.
    d3.b_2.b_3 field1Builder = d3.b_2.a(StringLookup.get(3684));
    FieldConfigBuilder field1Config = new FieldConfigBuilder();
    field1Config.setTag(1);
    field1Descriptor = field1Builder.b(field1Config.build()).a();
    d3.b_2.b_3 field2Builder = d3.b_2.a(StringLookup.get(3685));
    FieldConfigBuilder field2Config = new FieldConfigBuilder();
    field2Config.setTag(2);
    field2Descriptor = field2Builder.b(field2Config.build()).a();
    d3.b_2.b_3 field3Builder = d3.b_2.a(StringLookup.get(3686));
    FieldConfigBuilder field3Config = new FieldConfigBuilder();
    field3Config.setTag(3);
    field3Descriptor = field3Builder.b(field3Config.build()).a();
    d3.b_2.b_3 field4Builder = d3.b_2.a(StringLookup.get(3687));
    FieldConfigBuilder field4Config = new FieldConfigBuilder();
    field4Config.setTag(4);
    field4Descriptor = field4Builder.b(field4Config.build()).a();
    d3.b_2.b_3 field5Builder = d3.b_2.a(StringLookup.get(3688));
    FieldConfigBuilder field5Config = new FieldConfigBuilder();
    field5Config.setTag(5);
    field5Descriptor = field5Builder.b(field5Config.build()).a();
  }

  private FiveFieldEncoder() { }

  @Override
  public final void a(Object value, Object context) {
    androidx.appcompat.app.r_2.a(value);
    // A context of any type other than d3.d fails this cast with a ClassCastException.
    d3.d encoderContext = (d3.d)context;
    // always ends in a NullPointerException
    throw null;
  }
}
