/*
 * Keeps a single package-visible ObjectEncoder with seven FieldDescriptors tagged 1 through 7,
 * built in one static block in tag order. Each name comes from StringLookup entry 4704 + n for tag
 * n, giving 4705 for tag 1 and 4711 for tag 7. encode sends the value to r_2.a, casts the context
 * to d and then throws.
 */
package app.collect;

import app.strings.StringLookup;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import d3.d;

public final class OptionSetW
  implements ObjectEncoder
{
  /**
   * Assigned before the static block runs; the empty constructor reads no descriptor, so the order
   * does not matter yet.
   */
  static final OptionSetW INSTANCE = new OptionSetW();
  private static final FieldDescriptor TAG1_DESCRIPTOR;
  private static final FieldDescriptor TAG2_DESCRIPTOR;
  private static final FieldDescriptor TAG3_DESCRIPTOR;
  private static final FieldDescriptor TAG4_DESCRIPTOR;
  private static final FieldDescriptor TAG5_DESCRIPTOR;
  private static final FieldDescriptor TAG6_DESCRIPTOR;
  private static final FieldDescriptor TAG7_DESCRIPTOR;
  
  static
  {
    // Builder and optionBuilder are reassigned to fresh objects for every field, so each
    // descriptor's property is built from its own setTag call alone.
    FieldDescriptor.Builder builder = FieldDescriptor.builder(StringLookup.get(4705));
    OptionBuilder optionBuilder = new OptionBuilder();
    optionBuilder.setTag(1);
    TAG1_DESCRIPTOR = builder.withProperty(optionBuilder.build()).build();
    builder = FieldDescriptor.builder(StringLookup.get(4706));
    optionBuilder = new OptionBuilder();
    optionBuilder.setTag(2);
    TAG2_DESCRIPTOR = builder.withProperty(optionBuilder.build()).build();
    builder = FieldDescriptor.builder(StringLookup.get(4707));
    optionBuilder = new OptionBuilder();
    optionBuilder.setTag(3);
    TAG3_DESCRIPTOR = builder.withProperty(optionBuilder.build()).build();
    builder = FieldDescriptor.builder(StringLookup.get(4708));
    optionBuilder = new OptionBuilder();
    optionBuilder.setTag(4);
    TAG4_DESCRIPTOR = builder.withProperty(optionBuilder.build()).build();
    builder = FieldDescriptor.builder(StringLookup.get(4709));
    optionBuilder = new OptionBuilder();
    optionBuilder.setTag(5);
    TAG5_DESCRIPTOR = builder.withProperty(optionBuilder.build()).build();
    builder = FieldDescriptor.builder(StringLookup.get(4710));
    optionBuilder = new OptionBuilder();
    optionBuilder.setTag(6);
    TAG6_DESCRIPTOR = builder.withProperty(optionBuilder.build()).build();
    builder = FieldDescriptor.builder(StringLookup.get(4711));
    optionBuilder = new OptionBuilder();
    optionBuilder.setTag(7);
    TAG7_DESCRIPTOR = builder.withProperty(optionBuilder.build()).build();
  }
  
  private OptionSetW() {}
  
  @Override
  public final void encode(Object value, Object context)
  {
    androidx.appcompat.app.r_2.a(value);
    // Contexts of any other type throw ClassCastException here; null casts and reaches the throw.
    d encoderContext = (d)context;
    // always fails with a NullPointerException
    throw null;
  }
}
