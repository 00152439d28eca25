/*
 * Writes a Measurements value field by field. The shared INSTANCE holds five descriptors, each
 * pairing a looked-up name with a tag from 1 to 5. Its method a hands each descriptor, together
 * with one Measurements accessor, to the context's c method.
 */
package app.model12;

import app.strings.StringLookup;

import java.io.IOException;

/**
 * Encoder for {@link Measurements}.
 */
public final class CoordinatesEncoder implements d3.c {

  static final CoordinatesEncoder INSTANCE = new CoordinatesEncoder();

  private static final d3.b_2 descriptor1 =
      d3.b_2.a(StringLookup.lookup(173))
          .b(new FieldConfigBuilder().setTag(1).build())
          .a();
  private static final d3.b_2 descriptor2 =
      d3.b_2.a(StringLookup.lookup(174))
          .b(new FieldConfigBuilder().setTag(2).build())
          .a();
  private static final d3.b_2 descriptor3 =
      d3.b_2.a(StringLookup.lookup(175))
          .b(new FieldConfigBuilder().setTag(3).build())
          .a();
  private static final d3.b_2 descriptor4 =
      d3.b_2.a(StringLookup.lookup(176))
          .b(new FieldConfigBuilder().setTag(4).build())
          .a();
  private static final d3.b_2 descriptor5 =
      d3.b_2.a(StringLookup.lookup(177))
          .b(new FieldConfigBuilder().setTag(5).build())
          .a();

  private CoordinatesEncoder() {}

  @Override
  public final void a(Object value, Object x) throws IOException {
    // Tags do not follow the accessor names: tag 2 gets fifth(), tag 3 gets second() and tag 5
    // gets third(), while only tags 1 and 4 line up with first() and fourth().
    Measurements val = (Measurements) value;
    d3.d encoderContext = (d3.d) x;
    encoderContext.c(descriptor1, val.first());
    encoderContext.c(descriptor2, val.fifth());
    encoderContext.c(descriptor3, val.second());
    encoderContext.c(descriptor4, val.fourth());
    encoderContext.c(descriptor5, val.third());
  }
}
