/*
 * Provides one shared ObjectEncoder with seven FieldDescriptors, tags 1 to 7, created once when
 * the class initializes. Names come from consecutive StringLookup entries: tag n reads 55963 + n,
 * so tag 1 reads 55964 and tag 7 reads 55970. The encode method passes the value to r_2.a, casts
 * the context to d and then throws, so no call returns normally.
 */
package app.collect;

import app.strings.StringLookup;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import d3.d;

public final class OptionSetC0
  implements ObjectEncoder
{
  /**
   * Initialized first, while every descriptor is still null; this holds only as long as the
   * constructor reads no descriptor.
   */
  static final OptionSetC0 INSTANCE = new OptionSetC0();
  private static final FieldDescriptor TAG1_DESCRIPTOR;
  private static final FieldDescriptor TAG2_DESCRIPTOR;
  private static final FieldDescriptor TAG3_DESCRIPTOR;
  private static final FieldDescriptor TAG4_DESCRIPTOR;
  private static final FieldDescriptor TAG5_DESCRIPTOR;
  private static final FieldDescriptor TAG6_DESCRIPTOR;
  private static final FieldDescriptor TAG7_DESCRIPTOR;
  
  /**
   * An exception from StringLookup or OptionBuilder here becomes ExceptionInInitializerError, and
   * later use of the class fails with NoClassDefFoundError.
   */
  static
  {
    FieldDescriptor.Builder builder = FieldDescriptor.builder(StringLookup.get(55964));
    OptionBuilder optionBuilder = new OptionBuilder();
    optionBuilder.setTag(1);
    TAG1_DESCRIPTOR = builder.withProperty(optionBuilder.build()).build();
    builder = FieldDescriptor.builder(StringLookup.get(55965));
    optionBuilder = new OptionBuilder();
    optionBuilder.setTag(2);
    TAG2_DESCRIPTOR = builder.withProperty(optionBuilder.build()).build();
    builder = FieldDescriptor.builder(StringLookup.get(55966));
    optionBuilder = new OptionBuilder();
    optionBuilder.setTag(3);
    TAG3_DESCRIPTOR = builder.withProperty(optionBuilder.build()).build();
    builder = FieldDescriptor.builder(StringLookup.get(55967));
    optionBuilder = new OptionBuilder();
    optionBuilder.setTag(4);
    TAG4_DESCRIPTOR = builder.withProperty(optionBuilder.build()).build();
    builder = FieldDescriptor.builder(StringLookup.get(55968));
    optionBuilder = new OptionBuilder();
    optionBuilder.setTag(5);
    TAG5_DESCRIPTOR = builder.withProperty(optionBuilder.build()).build();
    builder = FieldDescriptor.builder(StringLookup.get(55969));
    optionBuilder = new OptionBuilder();
    optionBuilder.setTag(6);
    TAG6_DESCRIPTOR = builder.withProperty(optionBuilder.build()).build();
    builder = FieldDescriptor.builder(StringLookup.get(55970));
    optionBuilder = new OptionBuilder();
    optionBuilder.setTag(7);
    TAG7_DESCRIPTOR = builder.withProperty(optionBuilder.build()).build();
  }
  
  /**
   * Private; INSTANCE is the only instance.
   */
  private OptionSetC0() {}
  
  @Override
  public final void encode(Object value, Object context)
  {
    androidx.appcompat.app.r_2.a(value);
    // Non-d context: ClassCastException before the throw.
    d encoderContext = (d)context;
    // always fails with a NullPointerException
    throw null;
  }
}
