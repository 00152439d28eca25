/*
 * Keeps one shared ObjectEncoder with five FieldDescriptors, built once when the class
 * initializes; descriptor n is named from StringLookup entry 50160 + n, so tag 5 uses 50165. The
 * encode path passes the value to r_2.a, casts the context to d and throws without returning.
 */
package app.collect;

import app.strings.StringLookup;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import d3.d;

public final class OptionSetA0
  implements ObjectEncoder
{
  static final OptionSetA0 INSTANCE = new OptionSetA0();
  private static final FieldDescriptor TAG1_DESCRIPTOR;
  private static final FieldDescriptor TAG2_DESCRIPTOR;
  private static final FieldDescriptor TAG3_DESCRIPTOR;
  private static final FieldDescriptor TAG4_DESCRIPTOR;
  private static final FieldDescriptor TAG5_DESCRIPTOR;
  
  /**
   * If StringLookup.get or OptionBuilder throws here, class initialization fails with
   * ExceptionInInitializerError and INSTANCE can no longer be reached.
   */
  static
  {
    FieldDescriptor.Builder builder = FieldDescriptor.builder(StringLookup.get(50161));
    // A fresh OptionBuilder per field means each property is built from its own setTag call only.
    OptionBuilder optionBuilder = new OptionBuilder();
    optionBuilder.setTag(1);
    TAG1_DESCRIPTOR = builder.withProperty(optionBuilder.build()).build();
    builder = FieldDescriptor.builder(StringLookup.get(50162));
    optionBuilder = new OptionBuilder();
    optionBuilder.setTag(2);
    TAG2_DESCRIPTOR = builder.withProperty(optionBuilder.build()).build();
    builder = FieldDescriptor.builder(StringLookup.get(50163));
    optionBuilder = new OptionBuilder();
    optionBuilder.setTag(3);
    TAG3_DESCRIPTOR = builder.withProperty(optionBuilder.build()).build();
    builder = FieldDescriptor.builder(StringLookup.get(50164));
    optionBuilder = new OptionBuilder();
    optionBuilder.setTag(4);
    TAG4_DESCRIPTOR = builder.withProperty(optionBuilder.build()).build();
    builder = FieldDescriptor.builder(StringLookup.get(50165));
    optionBuilder = new OptionBuilder();
    optionBuilder.setTag(5);
    TAG5_DESCRIPTOR = builder.withProperty(optionBuilder.build()).build();
  }
  
  /**
   * Private, so INSTANCE is the only instance.
   */
  private OptionSetA0() {}
  
  @Override
  public final void encode(Object value, Object context)
  {
    androidx.appcompat.app.r_2.a(value);
    d encoderContext = (d)context;
    // always fails with a NullPointerException
    throw null;
  }
}
