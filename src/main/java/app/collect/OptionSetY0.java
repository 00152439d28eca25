/*
 * Keeps one shared instance and ten descriptors, the most of any class here, built in the static
 * block from consecutive lookup keys 3382 to 3391 paired with tags 1 to 10. The a method hands the
 * value to r_2.a, then casts the context to d.
 */
package app.collect;

import app.strings.StringLookup;
import d3.b_2;
import d3.c;
import d3.d;

public final class OptionSetY0
  implements c
{
  /**
   * Created before the descriptors, because static initializers run in textual order, and its
   * private constructor does not read them.
   */
  static final OptionSetY0 INSTANCE = new OptionSetY0();
  private static final b_2 TAG1_DESCRIPTOR;
  private static final b_2 TAG2_DESCRIPTOR;
  private static final b_2 TAG3_DESCRIPTOR;
  private static final b_2 TAG4_DESCRIPTOR;
  private static final b_2 TAG5_DESCRIPTOR;
  private static final b_2 TAG6_DESCRIPTOR;
  private static final b_2 TAG7_DESCRIPTOR;
  private static final b_2 TAG8_DESCRIPTOR;
  private static final b_2 TAG9_DESCRIPTOR;
  private static final b_2 TAG10_DESCRIPTOR;
  
  static
  {
    // Tag n pairs with key 3381 + n; TAG8_DESCRIPTOR, for example, uses key 3381 + 8 = 3389. Each
    // step creates a new OptionBuilder and reassigns the local builder, so a tag set for one
    // descriptor never leaks into the next.
    b_2.b_3 builder = b_2.a(StringLookup.get(3382));
    OptionBuilder optionBuilder = new OptionBuilder();
    optionBuilder.setTag(1);
    TAG1_DESCRIPTOR = builder.b(optionBuilder.build()).a();
    builder = b_2.a(StringLookup.get(3383));
    optionBuilder = new OptionBuilder();
    optionBuilder.setTag(2);
    TAG2_DESCRIPTOR = builder.b(optionBuilder.build()).a();
    builder = b_2.a(StringLookup.get(3384));
    optionBuilder = new OptionBuilder();
    optionBuilder.setTag(3);
    TAG3_DESCRIPTOR = builder.b(optionBuilder.build()).a();
    builder = b_2.a(StringLookup.get(3385));
    optionBuilder = new OptionBuilder();
    optionBuilder.setTag(4);
    TAG4_DESCRIPTOR = builder.b(optionBuilder.build()).a();
    builder = b_2.a(StringLookup.get(3386));
    optionBuilder = new OptionBuilder();
    optionBuilder.setTag(5);
    TAG5_DESCRIPTOR = builder.b(optionBuilder.build()).a();
    builder = b_2.a(StringLookup.get(3387));
    optionBuilder = new OptionBuilder();
    optionBuilder.setTag(6);
    TAG6_DESCRIPTOR = builder.b(optionBuilder.build()).a();
    builder = b_2.a(StringLookup.get(3388));
    optionBuilder = new OptionBuilder();
    optionBuilder.setTag(7);
    TAG7_DESCRIPTOR = builder.b(optionBuilder.build()).a();
    builder = b_2.a(StringLookup.get(3389));
    optionBuilder = new OptionBuilder();
    optionBuilder.setTag(8);
    TAG8_DESCRIPTOR = builder.b(optionBuilder.build()).a();
    builder = b_2.a(StringLookup.get(3390));
    optionBuilder = new OptionBuilder();
    optionBuilder.setTag(9);
    TAG9_DESCRIPTOR = builder.b(optionBuilder.build()).a();
    // The last step, tag 10 with key 3391, is the only two-digit tag; adding a descriptor means
    // extending both the key run and the tag count together.
    builder = b_2.a(StringLookup.get(3391));
    optionBuilder = new OptionBuilder();
    optionBuilder.setTag(10);
    TAG10_DESCRIPTOR = builder.b(optionBuilder.build()).a();
  }
  
  private OptionSetY0() {}
  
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
