/*
 * Keeps one shared instance and a single descriptor, built from lookup key 639 with tag 1. The a
 * method hands the value to r_2.a and casts the context to d.
 */
package app.collect;

import app.strings.StringLookup;
import d3.b_2;
import d3.c;
import d3.d;

public final class OptionSetZ0
  implements c
{
  static final OptionSetZ0 INSTANCE = new OptionSetZ0();
  private static final b_2 TAG1_DESCRIPTOR;
  
  static
  {
    b_2.b_3 builder = b_2.a(StringLookup.get(639));
    OptionBuilder optionBuilder = new OptionBuilder();
    optionBuilder.setTag(1);
    TAG1_DESCRIPTOR = builder.b(optionBuilder.build()).a();
  }
  
  private OptionSetZ0() {}
  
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
