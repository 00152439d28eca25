/*
 * Holds a single shared encoder and ten field descriptors, all built once in the static
 * initializer. Each descriptor takes its name from StringLookup, at consecutive indexes 45985 to
 * 45994, and a tag set through its own OptionBuilder. Tags follow position, so the string index
 * minus 45984 gives the tag: 45985 maps to 1 and 45994 to 10.
 */
package app.collect;

import app.strings.StringLookup;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

public final class ProfileEncoder implements ObjectEncoder {
  /**
   * Java initializes statics in textual order, so this object exists before any of the ten
   * descriptors is assigned; the constructor must not read them.
   */
  static final ProfileEncoder INSTANCE = new ProfileEncoder();
  private static final FieldDescriptor firstField;
  private static final FieldDescriptor secondField;
  private static final FieldDescriptor thirdField;
  private static final FieldDescriptor fourthField;
  private static final FieldDescriptor fifthField;
  private static final FieldDescriptor sixthField;
  private static final FieldDescriptor seventhField;
  private static final FieldDescriptor eighthField;
  private static final FieldDescriptor ninthField;
  private static final FieldDescriptor tenthField;

  static {
    // Every descriptor is made from a new OptionBuilder rather than the previous one, so each
    // builder holds only its own tag value.
    OptionBuilder tag = new OptionBuilder();
    tag.setTag(1);
    firstField = FieldDescriptor.builder(StringLookup.get(45985)).withProperty(tag.build()).build();
    tag = new OptionBuilder();
    tag.setTag(2);
    secondField = FieldDescriptor.builder(StringLookup.get(45986)).withProperty(tag.build()).build();
    tag = new OptionBuilder();
    tag.setTag(3);
    thirdField = FieldDescriptor.builder(StringLookup.get(45987)).withProperty(tag.build()).build();
    tag = new OptionBuilder();
    tag.setTag(4);
    fourthField = FieldDescriptor.builder(StringLookup.get(45988)).withProperty(tag.build()).build();
    tag = new OptionBuilder();
    tag.setTag(5);
    fifthField = FieldDescriptor.builder(StringLookup.get(45989)).withProperty(tag.build()).build();
    tag = new OptionBuilder();
    tag.setTag(6);
    sixthField = FieldDescriptor.builder(StringLookup.get(45990)).withProperty(tag.build()).build();
    tag = new OptionBuilder();
    tag.setTag(7);
    seventhField = FieldDescriptor.builder(StringLookup.get(45991)).withProperty(tag.build()).build();
    tag = new OptionBuilder();
    tag.setTag(8);
    eighthField = FieldDescriptor.builder(StringLookup.get(45992)).withProperty(tag.build()).build();
    tag = new OptionBuilder();
    tag.setTag(9);
    ninthField = FieldDescriptor.builder(StringLookup.get(45993)).withProperty(tag.build()).build();
    tag = new OptionBuilder();
    tag.setTag(10);
    // tenthField gets the last tag, 10; a new field would take StringLookup index 45995 and tag 11
    // to keep names and tags in step.
    tenthField = FieldDescriptor.builder(StringLookup.get(45994)).withProperty(tag.build()).build();
  }

  private ProfileEncoder() {}

  @Override
  public final void encode(Object value, Object context) {
    androidx.appcompat.app.r_2.a(value);
    // Always fails with a NullPointerException.
    throw null;
  }
}
