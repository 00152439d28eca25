/*
 * Singleton d3.c whose a method hands the six getter results of a FrequencySerializerHolder, in
 * tag order, to the c method of a d3.d context. Each result is paired with a descriptor tagged 1
 * to 6 and named by StringLookup entries 1006 to 1011. The descriptors are built once in the
 * static initializer and shared by every call.
 */
package app.model12;

import app.strings.StringLookup;

import java.io.IOException;

public final class SixFieldEncoder implements d3.c {
  static final SixFieldEncoder INSTANCE = new SixFieldEncoder();
  private static final d3.b_2 field1Descriptor;
  private static final d3.b_2 field2Descriptor;
  private static final d3.b_2 field3Descriptor;
  private static final d3.b_2 field4Descriptor;
  private static final d3.b_2 field5Descriptor;
  private static final d3.b_2 field6Descriptor;

  static {
    // Each descriptor starts a builder from a looked-up name, attaches a FieldConfigBuilder
    // carrying the tag, then finishes with a(). The entry is 1005 plus the tag, so tag 6 uses
    // 1011.
    d3.b_2.b_3 field1Builder = d3.b_2.a(StringLookup.get(1006));
    FieldConfigBuilder field1Config = new FieldConfigBuilder();
    field1Config.setTag(1);
    field1Descriptor = field1Builder.b(field1Config.build()).a();
    d3.b_2.b_3 field2Builder = d3.b_2.a(StringLookup.get(1007));
    FieldConfigBuilder field2Config = new FieldConfigBuilder();
    field2Config.setTag(2);
    field2Descriptor = field2Builder.b(field2Config.build()).a();
    d3.b_2.b_3 field3Builder = d3.b_2.a(StringLookup.get(1008));
    FieldConfigBuilder field3Config = new FieldConfigBuilder();
    field3Config.setTag(3);
    field3Descriptor = field3Builder.b(field3Config.build()).a();
    d3.b_2.b_3 field4Builder = d3.b_2.a(StringLookup.get(1009));
    FieldConfigBuilder field4Config = new FieldConfigBuilder();
    field4Config.setTag(4);
    field4Descriptor = field4Builder.b(field4Config.build()).a();
    d3.b_2.b_3 field5Builder = d3.b_2.a(StringLookup.get(1010));
    FieldConfigBuilder field5Config = new FieldConfigBuilder();
    field5Config.setTag(5);
    field5Descriptor = field5Builder.b(field5Config.build()).a();
    d3.b_2.b_3 field6Builder = d3.b_2.a(StringLookup.get(1011));
    FieldConfigBuilder field6Config = new FieldConfigBuilder();
    field6Config.setTag(6);
    field6Descriptor = field6Builder.b(field6Config.build()).a();
  }

  private SixFieldEncoder() { }

  @Override
  public final void a(Object value, Object context) throws IOException {
    // Both casts throw ClassCastException for other types before any c call is made.
    FrequencySerializerHolder holder = (FrequencySerializerHolder)value;
    d3.d encoderContext = (d3.d)context;
    // Each getter is paired with the descriptor of the same number. If any c call throws, such as
    // with an IOException, the later fields are not passed.
    encoderContext.c(field1Descriptor, holder.getFirst());
    encoderContext.c(field2Descriptor, holder.getSecond());
    encoderContext.c(field3Descriptor, holder.getThird());
    encoderContext.c(field4Descriptor, holder.getFourth());
    encoderContext.c(field5Descriptor, holder.getFifth());
    encoderContext.c(field6Descriptor, holder.getSixth());
  }
}
