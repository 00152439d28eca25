/*
 * Provides one shared ObjectEncoder with ten FieldDescriptors, tags 1 to 10, all built once in the
 * static block. Each descriptor pairs a StringLookup name with a property from a new OptionBuilder
 * given its tag. encode passes the value to r_2.a, casts the context to d and then throws, so it
 * never returns normally.
 */
package app.collect;

import app.strings.StringLookup;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import d3.d;

public final class OptionSetY0
  implements ObjectEncoder
{
  /**
   * Assigned first in textual order while all ten descriptors are still null; this holds only
   * because the constructor reads none of them.
   */
  static final OptionSetY0 INSTANCE = new OptionSetY0();
  private static final FieldDescriptor TAG1_DESCRIPTOR;
  private static final FieldDescriptor TAG2_DESCRIPTOR;
  private static final FieldDescriptor TAG3_DESCRIPTOR;
  private static final FieldDescriptor TAG4_DESCRIPTOR;
  private static final FieldDescriptor TAG5_DESCRIPTOR;
  private static final FieldDescriptor TAG6_DESCRIPTOR;
  private static final FieldDescriptor TAG7_DESCRIPTOR;
  private static final FieldDescriptor TAG8_DESCRIPTOR;
  private static final FieldDescriptor TAG9_DESCRIPTOR;
  private static final FieldDescriptor TAG10_DESCRIPTOR;
  
  /**
   * Names follow index 3381 + n for tag n: tag 1 reads 3382, tag 5 reads 3386, tag 10 reads 3391.
   */
  static
  {
    // A throw from StringLookup or OptionBuilder here fails class initialization with
    // ExceptionInInitializerError; later uses of the class then get NoClassDefFoundError.
    FieldDescriptor.Builder builder = FieldDescriptor.builder(StringLookup.get(3382));
    OptionBuilder optionBuilder = new OptionBuilder();
    optionBuilder.setTag(1);
    TAG1_DESCRIPTOR = builder.withProperty(optionBuilder.build()).build();
    builder = FieldDescriptor.builder(StringLookup.get(3383));
    optionBuilder = new OptionBuilder();
    optionBuilder.setTag(2);
    TAG2_DESCRIPTOR = builder.withProperty(optionBuilder.build()).build();
    builder = FieldDescriptor.builder(StringLookup.get(3384));
    optionBuilder = new OptionBuilder();
    optionBuilder.setTag(3);
    TAG3_DESCRIPTOR = builder.withProperty(optionBuilder.build()).build();
    builder = FieldDescriptor.builder(StringLookup.get(3385));
    optionBuilder = new OptionBuilder();
    optionBuilder.setTag(4);
    TAG4_DESCRIPTOR = builder.withProperty(optionBuilder.build()).build();
    builder = FieldDescriptor.builder(StringLookup.get(3386));
    optionBuilder = new OptionBuilder();
    optionBuilder.setTag(5);
    TAG5_DESCRIPTOR = builder.withProperty(optionBuilder.build()).build();
    builder = FieldDescriptor.builder(StringLookup.get(3387));
    optionBuilder = new OptionBuilder();
    optionBuilder.setTag(6);
    TAG6_DESCRIPTOR = builder.withProperty(optionBuilder.build()).build();
    builder = FieldDescriptor.builder(StringLookup.get(3388));
    optionBuilder = new OptionBuilder();
    optionBuilder.setTag(7);
    TAG7_DESCRIPTOR = builder.withProperty(optionBuilder.build()).build();
    builder = FieldDescriptor.builder(StringLookup.get(3389));
    optionBuilder = new OptionBuilder();
    optionBuilder.setTag(8);
    TAG8_DESCRIPTOR = builder.withProperty(optionBuilder.build()).build();
    builder = FieldDescriptor.builder(StringLookup.get(3390));
    optionBuilder = new OptionBuilder();
    optionBuilder.setTag(9);
    TAG9_DESCRIPTOR = builder.withProperty(optionBuilder.build()).build();
    builder = FieldDescriptor.builder(StringLookup.get(3391));
    optionBuilder = new OptionBuilder();
    optionBuilder.setTag(10);
    TAG10_DESCRIPTOR = builder.withProperty(optionBuilder.build()).build();
  }
  
  /**
   * Private, so INSTANCE is the only instance.
   */
  private OptionSetY0() {}
  
  @Override
  public final void encode(Object value, Object context)
  {
    androidx.appcompat.app.r_2.a(value);
    // A context of another type fails here with ClassCastException; a null context passes the
    // cast.
    d encoderContext = (d)context;
    // always fails with a NullPointerException
    throw null;
  }
}
