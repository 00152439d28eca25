/*
 * Writes a Measurements value as five tagged fields through the Firebase encoders API. Five static
 * descriptors pair a StringLookup name with tags 1 to 5. The encode method hands each accessor's
 * result to the context's c method under one descriptor, using the single shared instance.
 */
package app.model12;

import app.strings.StringLookup;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import java.io.IOException;

/**
 * Encoder for {@link Measurements}.
 */
public final class CoordinatesEncoder implements ObjectEncoder {

  static final CoordinatesEncoder INSTANCE = new CoordinatesEncoder();

  /**
   * Each tag goes through FieldConfigBuilder, which pairs it with the builder's default encoding.
   */
  private static final FieldDescriptor descriptor1 =
      FieldDescriptor.builder(StringLookup.lookup(173))
          .withProperty(new FieldConfigBuilder().setTag(1).build())
          .build();
  private static final FieldDescriptor descriptor2 =
      FieldDescriptor.builder(StringLookup.lookup(174))
          .withProperty(new FieldConfigBuilder().setTag(2).build())
          .build();
  private static final FieldDescriptor descriptor3 =
      FieldDescriptor.builder(StringLookup.lookup(175))
          .withProperty(new FieldConfigBuilder().setTag(3).build())
          .build();
  private static final FieldDescriptor descriptor4 =
      FieldDescriptor.builder(StringLookup.lookup(176))
          .withProperty(new FieldConfigBuilder().setTag(4).build())
          .build();
  private static final FieldDescriptor descriptor5 =
      FieldDescriptor.builder(StringLookup.lookup(177))
          .withProperty(new FieldConfigBuilder().setTag(5).build())
          .build();

  private CoordinatesEncoder() {}

  @Override
  public final void encode(Object value, Object x) throws IOException {
    // Both casts throw ClassCastException for any other argument types.
    Measurements val = (Measurements) value;
    d3.d encoderContext = (d3.d) x;
    // Tags and accessors do not follow the same order: tag 2 takes fifth(), tag 3 takes second()
    // and tag 5 takes third().
    encoderContext.c(descriptor1, val.first());
    encoderContext.c(descriptor2, val.fifth());
    encoderContext.c(descriptor3, val.second());
    encoderContext.c(descriptor4, val.fourth());
    encoderContext.c(descriptor5, val.third());
  }
}
