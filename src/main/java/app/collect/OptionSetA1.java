/*
 * Keeps one shared instance and two descriptors, built from lookup keys 50179 and 50180 with tags
 * 1 and 2. The a method hands the value to r_2.a and casts the context to d.
 */
package app.collect;

import app.strings.StringLookup;
import d3.b_2;
import d3.c;
import d3.d;

public final class OptionSetA1
  implements c
{
  static final OptionSetA1 INSTANCE = new OptionSetA1();
  private static final b_2 TAG1_DESCRIPTOR;
  private static final b_2 TAG2_DESCRIPTOR;
  
  static
  {
    // Each descriptor starts from its own OptionBuilder, so the tag set for the first never
    // reaches the second.
    b_2.b_3 builder = b_2.a(StringLookup.get(50179));
    OptionBuilder optionBuilder = new OptionBuilder();
    optionBuilder.setTag(1);
    TAG1_DESCRIPTOR = builder.b(optionBuilder.build()).a();
    builder = b_2.a(StringLookup.get(50180));
    optionBuilder = new OptionBuilder();
    optionBuilder.setTag(2);
    TAG2_DESCRIPTOR = builder.b(optionBuilder.build()).a();
  }
  
  private OptionSetA1() {}
  
  @Override
  public final void a(Object value, Object context)
  {
    androidx.appcompat.app.r_2.a(value);
    d encoderContext = (d)context;
    // always fails with a NullPointerException
    throw null;
  }
}
