/*
 * Holds a single shared encoder and four descriptors, built during class initialization from
 * StringLookup entries 45970 to 45973 and tagged 1 to 4 in declaration order.
 */
package app.collect;

import app.strings.StringLookup;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

public final class TraceEncoder implements ObjectEncoder {
  static final TraceEncoder INSTANCE = new TraceEncoder();
  private static final FieldDescriptor firstField;
  private static final FieldDescriptor secondField;
  private static final FieldDescriptor thirdField;
  private static final FieldDescriptor fourthField;

  static {
    // Each descriptor is built from its own new builder, so tags stay tied to position: firstField
    // 1, secondField 2, thirdField 3, fourthField 4.
    OptionBuilder tag = new OptionBuilder();
    tag.setTag(1);
    firstField = FieldDescriptor.builder(StringLookup.get(45970)).withProperty(tag.build()).build();
    tag = new OptionBuilder();
    tag.setTag(2);
    secondField = FieldDescriptor.builder(StringLookup.get(45971)).withProperty(tag.build()).build();
    tag = new OptionBuilder();
    tag.setTag(3);
    thirdField = FieldDescriptor.builder(StringLookup.get(45972)).withProperty(tag.build()).build();
    tag = new OptionBuilder();
    tag.setTag(4);
    fourthField = FieldDescriptor.builder(StringLookup.get(45973)).withProperty(tag.build()).build();
  }

  private TraceEncoder() {}

  @Override
  public final void encode(Object value, Object context) {
    androidx.appcompat.app.r_2.a(value);
    // Always fails with a NullPointerException.
    throw null;
  }
}
