/*
 * Keeps one shared encoder with five descriptors built at class load from StringLookup entries
 * 45074 to 45078, tagged 1 to 5 in declaration order.
 */
package app.collect;

import app.strings.StringLookup;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

public final class SessionInfoEncoder implements ObjectEncoder {
  /**
   * Initialized before the static block in textual order, so while the constructor runs all five
   * descriptors are still null.
   */
  static final SessionInfoEncoder INSTANCE = new SessionInfoEncoder();
  private static final FieldDescriptor firstField;
  private static final FieldDescriptor secondField;
  private static final FieldDescriptor thirdField;
  private static final FieldDescriptor fourthField;
  private static final FieldDescriptor fifthField;

  static {
    // A new OptionBuilder per descriptor gives each field its own tag; the tag equals the string
    // index minus 45073, so 45074 gets 1 and 45078 gets 5.
    OptionBuilder tag = new OptionBuilder();
    tag.setTag(1);
    firstField = FieldDescriptor.builder(StringLookup.get(45074)).withProperty(tag.build()).build();
    tag = new OptionBuilder();
    tag.setTag(2);
    secondField = FieldDescriptor.builder(StringLookup.get(45075)).withProperty(tag.build()).build();
    tag = new OptionBuilder();
    tag.setTag(3);
    thirdField = FieldDescriptor.builder(StringLookup.get(45076)).withProperty(tag.build()).build();
    tag = new OptionBuilder();
    tag.setTag(4);
    fourthField = FieldDescriptor.builder(StringLookup.get(45077)).withProperty(tag.build()).build();
    tag = new OptionBuilder();
    tag.setTag(5);
    fifthField = FieldDescriptor.builder(StringLookup.get(45078)).withProperty(tag.build()).build();
  }

  private SessionInfoEncoder() {}

  @Override
  public final void encode(Object value, Object context) {
    androidx.appcompat.app.r_2.a(value);
    // Always fails with a NullPointerException.
    throw null;
  }
}
