/*
 * Keeps one shared instance and five descriptors, built in the static block from consecutive
 * lookup keys starting at 50161 with tags 1 to 5. The a method hands the value to r_2.a and casts
 * the context to d.
 */
package app.collect;

import app.strings.StringLookup;
import d3.b_2;
import d3.c;
import d3.d;

public final class OptionSetA0
  implements c
{
  /**
   * Created before the descriptors, because static initializers run in textual order.
   */
  static final OptionSetA0 INSTANCE = new OptionSetA0();
  private static final b_2 TAG1_DESCRIPTOR;
  private static final b_2 TAG2_DESCRIPTOR;
  private static final b_2 TAG3_DESCRIPTOR;
  private static final b_2 TAG4_DESCRIPTOR;
  private static final b_2 TAG5_DESCRIPTOR;
  
  static
  {
    // Tag n pairs with key 50160 + n; TAG4_DESCRIPTOR, for example, uses key 50164 with tag 4.
    // Each step starts a new OptionBuilder so no tag carries over.
    b_2.b_3 builder = b_2.a(StringLookup.get(50161));
    OptionBuilder optionBuilder = new OptionBuilder();
    optionBuilder.setTag(1);
    TAG1_DESCRIPTOR = builder.b(optionBuilder.build()).a();
    builder = b_2.a(StringLookup.get(50162));
    optionBuilder = new OptionBuilder();
    optionBuilder.setTag(2);
    TAG2_DESCRIPTOR = builder.b(optionBuilder.build()).a();
    builder = b_2.a(StringLookup.get(50163));
    optionBuilder = new OptionBuilder();
    optionBuilder.setTag(3);
    TAG3_DESCRIPTOR = builder.b(optionBuilder.build()).a();
    builder = b_2.a(StringLookup.get(50164));
    optionBuilder = new OptionBuilder();
    optionBuilder.setTag(4);
    TAG4_DESCRIPTOR = builder.b(optionBuilder.build()).a();
    builder = b_2.a(StringLookup.get(50165));
    optionBuilder = new OptionBuilder();
    optionBuilder.setTag(5);
    TAG5_DESCRIPTOR = builder.b(optionBuilder.build()).a();
  }
  
  private OptionSetA0() {}
  
  @Override
  public final void a(Object value, Object context)
  {
    androidx.appcompat.app.r_2.a(value);
    // A context that is not a d fails here with a ClassCastException, before the throw below.
    d encoderContext = (d)context;
    // always fails with a NullPointerException
    throw null;
  }
}
