/*
 * Defines a single Firebase ObjectEncoder instance and twelve field descriptors. Static
 * initialization builds them in tag order, each from a StringLookup name and a FieldConfigBuilder
 * whose tag runs from 1 to 12. encode passes the value to androidx.appcompat.app.r_2.a and casts
 * the context to d3.d, and it writes none of the descriptors. The descriptors are set up in full
 * but are not read by encode.
 */
package app.model12;

import app.strings.StringLookup;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

public final class TwelveFieldEncoder implements ObjectEncoder {
  /**
   * The constructor is private, so this is the only instance. It is created before the static
   * block assigns the descriptors, which does no harm because the constructor reads none of them.
   */
  static final TwelveFieldEncoder INSTANCE = new TwelveFieldEncoder();
  private static final FieldDescriptor field1Descriptor;
  private static final FieldDescriptor field2Descriptor;
  private static final FieldDescriptor field3Descriptor;
  private static final FieldDescriptor field4Descriptor;
  private static final FieldDescriptor field5Descriptor;
  private static final FieldDescriptor field6Descriptor;
  private static final FieldDescriptor field7Descriptor;
  private static final FieldDescriptor field8Descriptor;
  private static final FieldDescriptor field9Descriptor;
  private static final FieldDescriptor field10Descriptor;
  private static final FieldDescriptor field11Descriptor;
  private static final FieldDescriptor field12Descriptor;

  static {
    // Each descriptor pairs one name with one tag, and the name indices run without gaps from
    // 12878 to 12889. Tag n therefore takes index 12877 + n, so tag 1 uses 12878 and tag 12 uses
    // 12889.
    FieldDescriptor.Builder field1Builder = FieldDescriptor.builder(StringLookup.get(12878));
    // Each FieldConfigBuilder is used once and then built into the property attached to its own
    // descriptor.
    FieldConfigBuilder field1Config = new FieldConfigBuilder();
    field1Config.setTag(1);
    field1Descriptor = field1Builder.withProperty(field1Config.build()).build();
    FieldDescriptor.Builder field2Builder = FieldDescriptor.builder(StringLookup.get(12879));
    FieldConfigBuilder field2Config = new FieldConfigBuilder();
    field2Config.setTag(2);
    field2Descriptor = field2Builder.withProperty(field2Config.build()).build();
    FieldDescriptor.Builder field3Builder = FieldDescriptor.builder(StringLookup.get(12880));
    FieldConfigBuilder field3Config = new FieldConfigBuilder();
    field3Config.setTag(3);
    field3Descriptor = field3Builder.withProperty(field3Config.build()).build();
    FieldDescriptor.Builder field4Builder = FieldDescriptor.builder(StringLookup.get(12881));
    FieldConfigBuilder field4Config = new FieldConfigBuilder();
    field4Config.setTag(4);
    field4Descriptor = field4Builder.withProperty(field4Config.build()).build();
    FieldDescriptor.Builder field5Builder = FieldDescriptor.builder(StringLookup.get(12882));
    FieldConfigBuilder field5Config = new FieldConfigBuilder();
    field5Config.setTag(5);
    // From here on the same three-step pattern repeats for each tag. Name index and tag move up
    // together, so tag 5 pairs with index 12882.
    field5Descriptor = field5Builder.withProperty(field5Config.build()).build();
    FieldDescriptor.Builder field6Builder = FieldDescriptor.builder(StringLookup.get(12883));
    FieldConfigBuilder field6Config = new FieldConfigBuilder();
    field6Config.setTag(6);
    field6Descriptor = field6Builder.withProperty(field6Config.build()).build();
    FieldDescriptor.Builder field7Builder = FieldDescriptor.builder(StringLookup.get(12884));
    FieldConfigBuilder field7Config = new FieldConfigBuilder();
    field7Config.setTag(7);
    field7Descriptor = field7Builder.withProperty(field7Config.build()).build();
    FieldDescriptor.Builder field8Builder = FieldDescriptor.builder(StringLookup.get(12885));
    FieldConfigBuilder field8Config = new FieldConfigBuilder();
    field8Config.setTag(8);
    field8Descriptor = field8Builder.withProperty(field8Config.build()).build();
    FieldDescriptor.Builder field9Builder = FieldDescriptor.builder(StringLookup.get(12886));
    FieldConfigBuilder field9Config = new FieldConfigBuilder();
    field9Config.setTag(9);
    field9Descriptor = field9Builder.withProperty(field9Config.build()).build();
    // Tags reach two digits here, while the index still follows 12877 + n, giving 12887 for tag
    // 10.
    FieldDescriptor.Builder field10Builder = FieldDescriptor.builder(StringLookup.get(12887));
    FieldConfigBuilder field10Config = new FieldConfigBuilder();
    field10Config.setTag(10);
    field10Descriptor = field10Builder.withProperty(field10Config.build()).build();
    FieldDescriptor.Builder field11Builder = FieldDescriptor.builder(StringLookup.get(12888));
    FieldConfigBuilder field11Config = new FieldConfigBuilder();
    field11Config.setTag(11);
    field11Descriptor = field11Builder.withProperty(field11Config.build()).build();
    FieldDescriptor.Builder field12Builder = FieldDescriptor.builder(StringLookup.get(12889));
    FieldConfigBuilder field12Config = new FieldConfigBuilder();
    field12Config.setTag(12);
    // The twelfth and last descriptor, with tag 12 and index 12889. It completes the set before
    // INSTANCE is first used through any static method.
    field12Descriptor = field12Builder.withProperty(field12Config.build()).build();
  }

  private TwelveFieldEncoder() { }

  @Override
  public final void encode(Object value, Object context) {
    androidx.appcompat.app.r_2.a(value);
    // A context of any other type fails this cast with a ClassCastException.
    d3.d encoderContext = (d3.d)context;
    // always ends in a NullPointerException
    throw null;
  }
}
