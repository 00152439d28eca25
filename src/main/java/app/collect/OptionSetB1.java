/*
 * Shares one ObjectEncoder with a single FieldDescriptor named from StringLookup entry 48847 and
 * tagged 1; encode passes the value to r_2.a, casts the context to d and throws.
 */
package app.collect;

import app.strings.StringLookup;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import d3.d;

public final class OptionSetB1
  implements ObjectEncoder
{
  /**
   * Assigned before the static block; the empty constructor needs no descriptor.
   */
  static final OptionSetB1 INSTANCE = new OptionSetB1();
  private static final FieldDescriptor TAG1_DESCRIPTOR;
  
  static
  {
    FieldDescriptor.Builder builder = FieldDescriptor.builder(StringLookup.get(48847));
    OptionBuilder optionBuilder = new OptionBuilder();
    optionBuilder.setTag(1);
    TAG1_DESCRIPTOR = builder.withProperty(optionBuilder.build()).build();
  }
  
  private OptionSetB1() {}
  
  @Override
  public final void encode(Object value, Object context)
  {
    androidx.appcompat.app.r_2.a(value);
    d encoderContext = (d)context;
    // always fails with a NullPointerException
    throw null;
  }
}
