/*
 * Provides one shared ObjectEncoder with three FieldDescriptors, tags 1, 2 and 3, named from
 * StringLookup entries 3855, 3856 and 3857. encode forwards the value to r_2.a, casts the context
 * to d and then throws instead of returning.
 */
package app.collect;

import app.strings.StringLookup;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import d3.d;

public final class OptionSetX0
  implements ObjectEncoder
{
  /**
   * Assigned ahead of the descriptors in static order, which the empty constructor tolerates.
   */
  static final OptionSetX0 INSTANCE = new OptionSetX0();
  private static final FieldDescriptor TAG1_DESCRIPTOR;
  private static final FieldDescriptor TAG2_DESCRIPTOR;
  private static final FieldDescriptor TAG3_DESCRIPTOR;
  
  static
  {
    FieldDescriptor.Builder builder = FieldDescriptor.builder(StringLookup.get(3855));
    OptionBuilder optionBuilder = new OptionBuilder();
    optionBuilder.setTag(1);
    TAG1_DESCRIPTOR = builder.withProperty(optionBuilder.build()).build();
    builder = FieldDescriptor.builder(StringLookup.get(3856));
    optionBuilder = new OptionBuilder();
    optionBuilder.setTag(2);
    TAG2_DESCRIPTOR = builder.withProperty(optionBuilder.build()).build();
    builder = FieldDescriptor.builder(StringLookup.get(3857));
    optionBuilder = new OptionBuilder();
    optionBuilder.setTag(3);
    TAG3_DESCRIPTOR = builder.withProperty(optionBuilder.build()).build();
  }
  
  private OptionSetX0() {}
  
  @Override
  public final void encode(Object value, Object context)
  {
    androidx.appcompat.app.r_2.a(value);
    // A context that is not a d fails here with ClassCastException.
    d encoderContext = (d)context;
    // always fails with a NullPointerException
    throw null;
  }
}
