/*
 * Holds one shared ObjectEncoder with two FieldDescriptors, tags 1 and 2, named from StringLookup
 * entries 3864 and 3865; encode passes the value to r_2.a, casts the context to d and throws.
 */
package app.collect;

import app.strings.StringLookup;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import d3.d;

public final class OptionSetX1
  implements ObjectEncoder
{
  static final OptionSetX1 INSTANCE = new OptionSetX1();
  private static final FieldDescriptor TAG1_DESCRIPTOR;
  private static final FieldDescriptor TAG2_DESCRIPTOR;
  
  static
  {
    // Tag n reads entry 3863 + n: 3864 for tag 1, 3865 for tag 2.
    FieldDescriptor.Builder builder = FieldDescriptor.builder(StringLookup.get(3864));
    OptionBuilder optionBuilder = new OptionBuilder();
    optionBuilder.setTag(1);
    TAG1_DESCRIPTOR = builder.withProperty(optionBuilder.build()).build();
    builder = FieldDescriptor.builder(StringLookup.get(3865));
    optionBuilder = new OptionBuilder();
    optionBuilder.setTag(2);
    TAG2_DESCRIPTOR = builder.withProperty(optionBuilder.build()).build();
  }
  
  private OptionSetX1() {}
  
  @Override
  public final void encode(Object value, Object context)
  {
    androidx.appcompat.app.r_2.a(value);
    // Non-d contexts throw ClassCastException here.
    d encoderContext = (d)context;
    // always fails with a NullPointerException
    throw null;
  }
}
