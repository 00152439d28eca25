/*
 * Keeps one shared ObjectEncoder with three FieldDescriptors, tags 1 to 3, named from StringLookup
 * entries 8743 to 8745; tag n reads 8742 + n. encode passes the value to r_2.a, casts the context
 * to d and throws.
 */
package app.collect;

import app.strings.StringLookup;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import d3.d;

public final class OptionSetZ
  implements ObjectEncoder
{
  /**
   * Set before the descriptors are built; the empty constructor reads none of them.
   */
  static final OptionSetZ INSTANCE = new OptionSetZ();
  private static final FieldDescriptor TAG1_DESCRIPTOR;
  private static final FieldDescriptor TAG2_DESCRIPTOR;
  private static final FieldDescriptor TAG3_DESCRIPTOR;
  
  static
  {
    FieldDescriptor.Builder builder = FieldDescriptor.builder(StringLookup.get(8743));
    OptionBuilder optionBuilder = new OptionBuilder();
    optionBuilder.setTag(1);
    TAG1_DESCRIPTOR = builder.withProperty(optionBuilder.build()).build();
    builder = FieldDescriptor.builder(StringLookup.get(8744));
    optionBuilder = new OptionBuilder();
    optionBuilder.setTag(2);
    TAG2_DESCRIPTOR = builder.withProperty(optionBuilder.build()).build();
    builder = FieldDescriptor.builder(StringLookup.get(8745));
    optionBuilder = new OptionBuilder();
    optionBuilder.setTag(3);
    TAG3_DESCRIPTOR = builder.withProperty(optionBuilder.build()).build();
  }
  
  private OptionSetZ() {}
  
  @Override
  public final void encode(Object value, Object context)
  {
    androidx.appcompat.app.r_2.a(value);
    // Any context that is not a d raises ClassCastException here.
    d encoderContext = (d)context;
    // always fails with a NullPointerException
    throw null;
  }
}
