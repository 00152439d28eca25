/*
 * Singleton d3.c holding twelve field descriptors, tagged 1 through 12 in declaration order and
 * named by StringLookup entries 12878 to 12889. The static initializer builds all twelve once when
 * the class initializes. The a method receives a value together with a context that must be a
 * d3.d.
 */
package app.model12;

import app.strings.StringLookup;

public final class TwelveFieldEncoder implements d3.c {
  /**
   * Created before the static block runs, since static initializers execute in textual order. The
   * private constructor reads no descriptors, so this order still leaves INSTANCE fully usable.
   */
  static final TwelveFieldEncoder INSTANCE = new TwelveFieldEncoder();
  /**
   * The descriptors are private and final and are assigned exactly once in the static block below;
   * nothing else in the class changes them.
   */
  private static final d3.b_2 field1Descriptor;
  private static final d3.b_2 field2Descriptor;
  private static final d3.b_2 field3Descriptor;
  private static final d3.b_2 field4Descriptor;
  private static final d3.b_2 field5Descriptor;
  private static final d3.b_2 field6Descriptor;
  private static final d3.b_2 field7Descriptor;
  private static final d3.b_2 field8Descriptor;
  private static final d3.b_2 field9Descriptor;
  private static final d3.b_2 field10Descriptor;
  private static final d3.b_2 field11Descriptor;
  private static final d3.b_2 field12Descriptor;

  static {
    // Every descriptor is built the same way: a builder from a looked-up name, a
    // FieldConfigBuilder carrying the tag, then a() to finish. The name entry is always 12877 plus
    // the tag, so tag 10 uses 12887. A new or moved field must keep its tag, name entry and
    // descriptor field in step.
    d3.b_2.b_3 field1Builder = d3.b_2.a(StringLookup.get(12878));
    FieldConfigBuilder field1Config = new FieldConfigBuilder();
    field1Config.setTag(1);
    field1Descriptor = field1Builder.b(field1Config.build()).a();
    d3.b_2.b_3 field2Builder = d3.b_2.a(StringLookup.get(12879));
    FieldConfigBuilder field2Config = new FieldConfigBuilder();
    field2Config.setTag(2);
    field2Descriptor = field2Builder.b(field2Config.build()).a();
    d3.b_2.b_3 field3Builder = d3.b_2.a(StringLookup.get(12880));
    FieldConfigBuilder field3Config = new FieldConfigBuilder();
    field3Config.setTag(3);
    field3Descriptor = field3Builder.b(field3Config.build()).a();
    d3.b_2.b_3 field4Builder = d3.b_2.a(StringLookup.get(12881));
    FieldConfigBuilder field4Config = new FieldConfigBuilder();
    field4Config.setTag(4);
    field4Descriptor = field4Builder.b(field4Config.build()).a();
    d3.b_2.b_3 field5Builder = d3.b_2.a(StringLookup.get(12882));
    FieldConfigBuilder field5Config = new FieldConfigBuilder();
    field5Config.setTag(5);
    field5Descriptor = field5Builder.b(field5Config.build()).a();
    d3.b_2.b_3 field6Builder = d3.b_2.a(StringLookup.get(12883));
    FieldConfigBuilder field6Config = new FieldConfigBuilder();
    field6Config.setTag(6);
    field6Descriptor = field6Builder.b(field6Config.build()).a();
    d3.b_2.b_3 field7Builder = d3.b_2.a(StringLookup.get(12884));
    FieldConfigBuilder field7Config = new FieldConfigBuilder();
    field7Config.setTag(7);
    field7Descriptor = field7Builder.b(field7Config.build()).a();
    d3.b_2.b_3 field8Builder = d3.b_2.a(StringLookup.get(12885));
    FieldConfigBuilder field8Config = new FieldConfigBuilder();
    field8Config.setTag(8);
    field8Descriptor = field8Builder.b(field8Config.build()).a();
    d3.b_2.b_3 field9Builder = d3.b_2.a(StringLookup.get(12886));
    FieldConfigBuilder field9Config = new FieldConfigBuilder();
    field9Config.setTag(9);
    field9Descriptor = field9Builder.b(field9Config.build()).a();
    d3.b_2.b_3 field10Builder = d3.b_2.a(StringLookup.get(12887));
    FieldConfigBuilder field10Config = new FieldConfigBuilder();
    field10Config.setTag(10);
    field10Descriptor = field10Builder.b(field10Config.build()).a();
    d3.b_2.b_3 field11Builder = d3.b_2.a(StringLookup.get(12888));
    FieldConfigBuilder field11Config = new FieldConfigBuilder();
    field11Config.setTag(11);
    field11Descriptor = field11Builder.b(field11Config.build()).a();
    d3.b_2.b_3 field12Builder = d3.b_2.a(StringLookup.get(12889));
    FieldConfigBuilder field12Config = new FieldConfigBuilder();
    field12Config.setTag(12);
    field12Descriptor = field12Builder.b(field12Config.build()).a();
  }

  private TwelveFieldEncoder() { }

  @Override
  public final void a(Object value, Object context) {
    androidx.appcompat.app.r_2.a(value);
    // A context of any type other than d3.d fails this cast with a ClassCastException.
    d3.d encoderContext = (d3.d)context;
    // always ends in a NullPointerException
    throw null;
  }
}
