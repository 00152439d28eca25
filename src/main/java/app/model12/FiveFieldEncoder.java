/*
 * Defines a single Firebase ObjectEncoder instance and five field descriptors. The descriptors are
 * built once during static initialization, each named by a StringLookup entry and tagged 1 to 5
 * through FieldConfigBuilder. encode hands the value to androidx.appcompat.app.r_2.a and casts the
 * context to d3.d, and it writes none of the descriptors.
 */
package app.model12;

import app.strings.StringLookup;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

public final class FiveFieldEncoder implements ObjectEncoder {
  /**
   * The constructor is private, so this is the only instance. It is created before the static
   * block runs, which does no harm because the constructor reads no descriptors.
   */
  static final FiveFieldEncoder INSTANCE = new FiveFieldEncoder();
  private static final FieldDescriptor field1Descriptor;
  private static final FieldDescriptor field2Descriptor;
  private static final FieldDescriptor field3Descriptor;
  private static final FieldDescriptor field4Descriptor;
  private static final FieldDescriptor field5Descriptor;

  static {
    // Each descriptor takes its name from consecutive StringLookup indices 3684 to 3688, so tag n
    // uses index 3683 + n.
    FieldDescriptor.Builder field1Builder = FieldDescriptor.builder(StringLookup.get(3684));
    FieldConfigBuilder field1Config = new FieldConfigBuilder();
    field1Config.setTag(1);
    field1Descriptor = field1Builder.withProperty(field1Config.build()).build();
    FieldDescriptor.Builder field2Builder = FieldDescriptor.builder(StringLookup.get(3685));
    FieldConfigBuilder field2Config = new FieldConfigBuilder();
    field2Config.setTag(2);
    field2Descriptor = field2Builder.withProperty(field2Config.build()).build();
    FieldDescriptor.Builder field3Builder = FieldDescriptor.builder(StringLookup.get(3686));
    FieldConfigBuilder field3Config = new FieldConfigBuilder();
    field3Config.setTag(3);
    field3Descriptor = field3Builder.withProperty(field3Config.build()).build();
    FieldDescriptor.Builder field4Builder = FieldDescriptor.builder(StringLookup.get(3687));
    FieldConfigBuilder field4Config = new FieldConfigBuilder();
    field4Config.setTag(4);
    field4Descriptor = field4Builder.withProperty(field4Config.build()).build();
    FieldDescriptor.Builder field5Builder = FieldDescriptor.builder(StringLookup.get(3688));
    FieldConfigBuilder field5Config = new FieldConfigBuilder();
    field5Config.setTag(5);
    field5Descriptor = field5Builder.withProperty(field5Config.build()).build();
  }

  private FiveFieldEncoder() { }

  @Override
  public final void encode(Object value, Object context) {
    androidx.appcompat.app.r_2.a(value);
    // A context that is not a d3.d fails here with a ClassCastException.
    d3.d encoderContext = (d3.d)context;
    // always ends in a NullPointerException
    throw null;
  }
}
