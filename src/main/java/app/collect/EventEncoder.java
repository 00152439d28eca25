/*
 * Holds one shared encoder and three tagged descriptors, made once during class initialization
 * from StringLookup entries 45917 to 45919, with the tag equal to each field's position.
 */
package app.collect;

import app.strings.StringLookup;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

public final class EventEncoder implements ObjectEncoder {
  static final EventEncoder INSTANCE = new EventEncoder();
  private static final FieldDescriptor firstField;
  private static final FieldDescriptor secondField;
  private static final FieldDescriptor thirdField;

  static {
    // A fresh builder per descriptor gives each field its own tag: firstField gets 1, secondField
    // 2, thirdField 3.
    OptionBuilder tag = new OptionBuilder();
    tag.setTag(1);
    firstField = FieldDescriptor.builder(StringLookup.get(45917)).withProperty(tag.build()).build();
    tag = new OptionBuilder();
    tag.setTag(2);
    secondField = FieldDescriptor.builder(StringLookup.get(45918)).withProperty(tag.build()).build();
    tag = new OptionBuilder();
    tag.setTag(3);
    thirdField = FieldDescriptor.builder(StringLookup.get(45919)).withProperty(tag.build()).build();
  }

  private EventEncoder() {}

  @Override
  public final void encode(Object value, Object context) {
    androidx.appcompat.app.r_2.a(value);
    // Always fails with a NullPointerException.
    throw null;
  }
}
