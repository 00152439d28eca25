/*
 * Offers one shared ObjectEncoder with four FieldDescriptors built once at class load, tags 1 to
 * 4, named from StringLookup entries 8833 to 8836 in tag order. encode sends the value to r_2.a,
 * casts the context to d and ends with an exception.
 */
package app.collect;

import app.strings.StringLookup;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import d3.d;

public final class OptionSetY
  implements ObjectEncoder
{
  /**
   * Created before the static block, which works because the constructor reads no descriptor.
   */
  static final OptionSetY INSTANCE = new OptionSetY();
  private static final FieldDescriptor TAG1_DESCRIPTOR;
  private static final FieldDescriptor TAG2_DESCRIPTOR;
  private static final FieldDescriptor TAG3_DESCRIPTOR;
  private static final FieldDescriptor TAG4_DESCRIPTOR;
  
  static
  {
    // A fresh OptionBuilder per field gives each descriptor a property built from its own tag
    // alone.
    FieldDescriptor.Builder builder = FieldDescriptor.builder(StringLookup.get(8833));
    OptionBuilder optionBuilder = new OptionBuilder();
    optionBuilder.setTag(1);
    TAG1_DESCRIPTOR = builder.withProperty(optionBuilder.build()).build();
    builder = FieldDescriptor.builder(StringLookup.get(8834));
    optionBuilder = new OptionBuilder();
    optionBuilder.setTag(2);
    TAG2_DESCRIPTOR = builder.withProperty(optionBuilder.build()).build();
    builder = FieldDescriptor.builder(StringLookup.get(8835));
    optionBuilder = new OptionBuilder();
    optionBuilder.setTag(3);
    TAG3_DESCRIPTOR = builder.withProperty(optionBuilder.build()).build();
    builder = FieldDescriptor.builder(StringLookup.get(8836));
    optionBuilder = new OptionBuilder();
    optionBuilder.setTag(4);
    TAG4_DESCRIPTOR = builder.withProperty(optionBuilder.build()).build();
  }
  
  private OptionSetY() {}
  
  @Override
  public final void encode(Object value, Object context)
  {
    androidx.appcompat.app.r_2.a(value);
    // ClassCastException here for any context that is not a d.
    d encoderContext = (d)context;
    // always fails with a NullPointerException
    throw null;
  }
}
