/*
 * Holds one shared encoder and three descriptors made once from StringLookup entries 46837 to
 * 46839, with tags 1, 2 and 3 following declaration order.
 */
package app.collect;

import app.strings.StringLookup;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

public final class SpanEncoder implements ObjectEncoder {
  /**
   * This object is created before the descriptors are assigned, so the constructor must leave them
   * alone; afterwards all three are shared through it.
   */
  static final SpanEncoder INSTANCE = new SpanEncoder();
  private static final FieldDescriptor firstField;
  private static final FieldDescriptor secondField;
  private static final FieldDescriptor thirdField;

  static {
    OptionBuilder tag = new OptionBuilder();
    tag.setTag(1);
    firstField = FieldDescriptor.builder(StringLookup.get(46837)).withProperty(tag.build()).build();
    tag = new OptionBuilder();
    tag.setTag(2);
    secondField = FieldDescriptor.builder(StringLookup.get(46838)).withProperty(tag.build()).build();
    tag = new OptionBuilder();
    tag.setTag(3);
    thirdField = FieldDescriptor.builder(StringLookup.get(46839)).withProperty(tag.build()).build();
  }

  private SpanEncoder() {}

  @Override
  public final void encode(Object value, Object context) {
    androidx.appcompat.app.r_2.a(value);
    // Always fails with a NullPointerException.
    throw null;
  }
}
