/*
 * Encodes a SessionRecord by writing its seven values through the d3.d context, each paired with
 * the descriptor tagged 1 to 7 in the same order. The descriptors are built once at class load
 * from names StringLookup returns for keys 37848 to 37854.
 */
package app.collect;

import app.strings.StringLookup;

import java.io.IOException;

public final class SessionEncoder implements d3.c {
  /**
   * Built before the static block fills the descriptors, since initializers run in textual order;
   * only method a reads them, and that runs after class initialization.
   */
  static final SessionEncoder INSTANCE = new SessionEncoder();
  private static final d3.b_2 firstField;
  private static final d3.b_2 secondField;
  private static final d3.b_2 thirdField;
  private static final d3.b_2 fourthField;
  private static final d3.b_2 fifthField;
  private static final d3.b_2 sixthField;
  private static final d3.b_2 seventhField;

  static {
    OptionBuilder tag = new OptionBuilder();
    tag.setTag(1);
    firstField = d3.b_2.a(StringLookup.get(37848)).b(tag.build()).a();
    tag = new OptionBuilder();
    tag.setTag(2);
    secondField = d3.b_2.a(StringLookup.get(37849)).b(tag.build()).a();
    tag = new OptionBuilder();
    tag.setTag(3);
    thirdField = d3.b_2.a(StringLookup.get(37850)).b(tag.build()).a();
    tag = new OptionBuilder();
    tag.setTag(4);
    fourthField = d3.b_2.a(StringLookup.get(37851)).b(tag.build()).a();
    tag = new OptionBuilder();
    tag.setTag(5);
    fifthField = d3.b_2.a(StringLookup.get(37852)).b(tag.build()).a();
    tag = new OptionBuilder();
    tag.setTag(6);
    sixthField = d3.b_2.a(StringLookup.get(37853)).b(tag.build()).a();
    tag = new OptionBuilder();
    tag.setTag(7);
    seventhField = d3.b_2.a(StringLookup.get(37854)).b(tag.build()).a();
  }

  private SessionEncoder() {}

  @Override
  public final void a(Object obj, Object context) throws IOException {
    // A ClassCastException results if obj isn't a SessionRecord or context isn't a d3.d.
    SessionRecord session = (SessionRecord) obj;
    d3.d ctx = (d3.d) context;
    // Writes go in tag order 1 to 7; an IOException from the context propagates, and fields
    // already written stay written.
    ctx.c(firstField, session.firstValue());
    ctx.c(secondField, session.secondValue());
    ctx.c(thirdField, session.thirdValue());
    ctx.c(fourthField, session.fourthValue());
    ctx.c(fifthField, session.fifthValue());
    ctx.c(sixthField, session.sixthValue());
    ctx.c(seventhField, session.seventhValue());
  }
}
