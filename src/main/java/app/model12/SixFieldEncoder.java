/*
 * Encodes a FrequencySerializerHolder with a single Firebase ObjectEncoder instance. Static
 * initialization builds six field descriptors, named by StringLookup indices 1006 to 1011 and
 * tagged 1 to 6. encode then pairs each descriptor with the matching holder getter, in tag order.
 */
package app.model12;

import app.strings.StringLookup;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import java.io.IOException;

public final class SixFieldEncoder implements ObjectEncoder {
  /**
   * The constructor is private, so this is the only instance. It is created before the static
   * block assigns the descriptors, which does no harm because the constructor uses none of them.
   */
  static final SixFieldEncoder INSTANCE = new SixFieldEncoder();
  private static final FieldDescriptor field1Descriptor;
  private static final FieldDescriptor field2Descriptor;
  private static final FieldDescriptor field3Descriptor;
  private static final FieldDescriptor field4Descriptor;
  private static final FieldDescriptor field5Descriptor;
  private static final FieldDescriptor field6Descriptor;

  static {
    // Tag n takes StringLookup index 1005 + n, so the sixth descriptor gets index 1011.
    FieldDescriptor.Builder field1Builder = FieldDescriptor.builder(StringLookup.get(1006));
    FieldConfigBuilder field1Config = new FieldConfigBuilder();
    field1Config.setTag(1);
    field1Descriptor = field1Builder.withProperty(field1Config.build()).build();
    FieldDescriptor.Builder field2Builder = FieldDescriptor.builder(StringLookup.get(1007));
    FieldConfigBuilder field2Config = new FieldConfigBuilder();
    field2Config.setTag(2);
    field2Descriptor = field2Builder.withProperty(field2Config.build()).build();
    FieldDescriptor.Builder field3Builder = FieldDescriptor.builder(StringLookup.get(1008));
    FieldConfigBuilder field3Config = new FieldConfigBuilder();
    field3Config.setTag(3);
    field3Descriptor = field3Builder.withProperty(field3Config.build()).build();
    FieldDescriptor.Builder field4Builder = FieldDescriptor.builder(StringLookup.get(1009));
    FieldConfigBuilder field4Config = new FieldConfigBuilder();
    field4Config.setTag(4);
    field4Descriptor = field4Builder.withProperty(field4Config.build()).build();
    FieldDescriptor.Builder field5Builder = FieldDescriptor.builder(StringLookup.get(1010));
    FieldConfigBuilder field5Config = new FieldConfigBuilder();
    field5Config.setTag(5);
    field5Descriptor = field5Builder.withProperty(field5Config.build()).build();
    FieldDescriptor.Builder field6Builder = FieldDescriptor.builder(StringLookup.get(1011));
    FieldConfigBuilder field6Config = new FieldConfigBuilder();
    field6Config.setTag(6);
    field6Descriptor = field6Builder.withProperty(field6Config.build()).build();
  }

  private SixFieldEncoder() { }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    // A value that is not a FrequencySerializerHolder fails this cast with a ClassCastException
    // before anything is written.
    FrequencySerializerHolder holder = (FrequencySerializerHolder)value;
    d3.d encoderContext = (d3.d)context;
    // Each call passes descriptor n with the nth getter, first through sixth. An IOException from
    // any call stops the remaining ones and propagates to the caller.
    encoderContext.c(field1Descriptor, holder.getFirst());
    encoderContext.c(field2Descriptor, holder.getSecond());
    encoderContext.c(field3Descriptor, holder.getThird());
    encoderContext.c(field4Descriptor, holder.getFourth());
    encoderContext.c(field5Descriptor, holder.getFifth());
    encoderContext.c(field6Descriptor, holder.getSixth());
  }
}
