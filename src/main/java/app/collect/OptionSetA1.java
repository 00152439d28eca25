/*
 * Provides one shared ObjectEncoder with two FieldDescriptors, tags 1 and 2, named from
 * StringLookup entries 50179 and 50180; encode forwards the value to r_2.a, casts the context to d
 * and then throws.
 */
package app.collect;

import app.strings.StringLookup;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import d3.d;

public final class OptionSetA1
  implements ObjectEncoder
{
  /**
   * Created ahead of the descriptors in static order; the empty constructor makes that harmless.
   */
  static final OptionSetA1 INSTANCE = new OptionSetA1();
  private static final FieldDescriptor TAG1_DESCRIPTOR;
  private static final FieldDescriptor TAG2_DESCRIPTOR;
  
  static
  {
    FieldDescriptor.Builder builder = FieldDescriptor.builder(StringLookup.get(50179));
    OptionBuilder optionBuilder = new OptionBuilder();
    optionBuilder.setTag(1);
    TAG1_DESCRIPTOR = builder.withProperty(optionBuilder.build()).build();
    builder = FieldDescriptor.builder(StringLookup.get(50180));
    optionBuilder = new OptionBuilder();
    optionBuilder.setTag(2);
    TAG2_DESCRIPTOR = builder.withProperty(optionBuilder.build()).build();
  }
  
  private OptionSetA1() {}
  
  @Override
  public final void encode(Object value, Object context)
  {
    androidx.appcompat.app.r_2.a(value);
    // Non-d contexts raise ClassCastException first.
    d encoderContext = (d)context;
    // always fails with a NullPointerException
    throw null;
  }
}
