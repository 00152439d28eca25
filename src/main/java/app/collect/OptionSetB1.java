/*
 * Keeps one shared instance and a single descriptor, built from lookup key 48847 with tag 1. The a
 * method hands the value to r_2.a and casts the context to d.
 */
package app.collect;

import app.strings.StringLookup;
import d3.b_2;
import d3.c;
import d3.d;

public final class OptionSetB1
  implements c
{
  static final OptionSetB1 INSTANCE = new OptionSetB1();
  private static final b_2 TAG1_DESCRIPTOR;
  
  static
  {
    b_2.b_3 builder = b_2.a(StringLookup.get(48847));
    OptionBuilder optionBuilder = new OptionBuilder();
    optionBuilder.setTag(1);
    TAG1_DESCRIPTOR = builder.b(optionBuilder.build()).a();
  }
  
  private OptionSetB1() {}
  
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
