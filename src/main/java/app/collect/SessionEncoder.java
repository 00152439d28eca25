/*
 * Writes a SessionRecord through a context by passing seven tagged field descriptors, each paired
 * with the record's matching accessor. The descriptors are built once from StringLookup entries
 * 37848 to 37854 with tags 1 to 7 and are shared by every call. INSTANCE carries no per-call
 * state, so one object serves every encoding. The calls go in tag order, first to seventh.
 */
package app.collect;

import app.strings.StringLookup;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import java.io.IOException;

public final class SessionEncoder implements ObjectEncoder {
  /**
   * Created before the static block, so the descriptors are still null during construction; encode
   * only runs later, once they are set.
   */
  static final SessionEncoder INSTANCE = new SessionEncoder();
  private static final FieldDescriptor firstField;
  private static final FieldDescriptor secondField;
  private static final FieldDescriptor thirdField;
  private static final FieldDescriptor fourthField;
  private static final FieldDescriptor fifthField;
  private static final FieldDescriptor sixthField;
  private static final FieldDescriptor seventhField;

  static {
    // Each descriptor gets a fresh OptionBuilder and a tag equal to its position, 1 for firstField
    // up to 7 for seventhField.
    OptionBuilder tag = new OptionBuilder();
    tag.setTag(1);
    firstField = FieldDescriptor.builder(StringLookup.get(37848)).withProperty(tag.build()).build();
    tag = new OptionBuilder();
    tag.setTag(2);
    secondField = FieldDescriptor.builder(StringLookup.get(37849)).withProperty(tag.build()).build();
    tag = new OptionBuilder();
    tag.setTag(3);
    thirdField = FieldDescriptor.builder(StringLookup.get(37850)).withProperty(tag.build()).build();
    tag = new OptionBuilder();
    tag.setTag(4);
    fourthField = FieldDescriptor.builder(StringLookup.get(37851)).withProperty(tag.build()).build();
    tag = new OptionBuilder();
    tag.setTag(5);
    fifthField = FieldDescriptor.builder(StringLookup.get(37852)).withProperty(tag.build()).build();
    tag = new OptionBuilder();
    tag.setTag(6);
    sixthField = FieldDescriptor.builder(StringLookup.get(37853)).withProperty(tag.build()).build();
    tag = new OptionBuilder();
    tag.setTag(7);
    seventhField = FieldDescriptor.builder(StringLookup.get(37854)).withProperty(tag.build()).build();
  }

  private SessionEncoder() {}

  @Override
  public final void encode(Object value, Object context) throws IOException {
    // A ClassCastException is thrown if value is not a SessionRecord or context is not a d3.d.
    SessionRecord session = (SessionRecord) value;
    d3.d ctx = (d3.d) context;
    // Each accessor is read right before its own call; a null value passes the casts but throws
    // NullPointerException here, and an IOException from any call stops encode with the remaining
    // fields not passed.
    ctx.c(firstField, session.firstValue());
    ctx.c(secondField, session.secondValue());
    ctx.c(thirdField, session.thirdValue());
    ctx.c(fourthField, session.fourthValue());
    ctx.c(fifthField, session.fifthValue());
    ctx.c(sixthField, session.sixthValue());
    ctx.c(seventhField, session.seventhValue());
  }
}
