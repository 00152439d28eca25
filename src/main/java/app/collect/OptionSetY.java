/*
 * Keeps one shared instance and four descriptors, built in the static block from lookup keys 8833
 * to 8836 with tags 1 to 4 in that order. The a method hands the value to r_2.a and casts the
 * context to d.
 */
package app.collect;

import app.strings.StringLookup;
import d3.b_2;
import d3.c;
import d3.d;

public final class OptionSetY
  implements c
{
  /**
   * Created before the descriptors, because static initializers run in textual order.
   */
  static final OptionSetY INSTANCE = new OptionSetY();
  private static final b_2 TAG1_DESCRIPTOR;
  private static final b_2 TAG2_DESCRIPTOR;
  private static final b_2 TAG3_DESCRIPTOR;
  private static final b_2 TAG4_DESCRIPTOR;
  
  static
  {
    // Tag n pairs with key 8832 + n; TAG4_DESCRIPTOR, for example, uses key 8836. Each step starts
    // a new OptionBuilder.
    b_2.b_3 builder = b_2.a(StringLookup.get(8833));
    OptionBuilder optionBuilder = new OptionBuilder();
    optionBuilder.setTag(1);
    TAG1_DESCRIPTOR = builder.b(optionBuilder.build()).a();
    builder = b_2.a(StringLookup.get(8834));
    optionBuilder = new OptionBuilder();
    optionBuilder.setTag(2);
    TAG2_DESCRIPTOR = builder.b(optionBuilder.build()).a();
    builder = b_2.a(StringLookup.get(8835));
    optionBuilder = new OptionBuilder();
    optionBuilder.setTag(3);
    TAG3_DESCRIPTOR = builder.b(optionBuilder.build()).a();
    builder = b_2.a(StringLookup.get(8836));
    optionBuilder = new OptionBuilder();
    optionBuilder.setTag(4);
    TAG4_DESCRIPTOR = builder.b(optionBuilder.build()).a();
  }
  
  private OptionSetY() {}
  
  @Override
  public final void a(Object value, Object context)
  {
    androidx.appcompat.app.r_2.a(value);
    // A context that is not a d fails here with a ClassCastException.
    d encoderContext = (d)context;
    // always fails with a NullPointerException
    throw null;
  }
}
