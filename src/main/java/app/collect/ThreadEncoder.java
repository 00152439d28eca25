/*
 * Keeps a single shared encoder with one descriptor, named through StringLookup entry 37354 and
 * tagged 1, built once at class initialization.
 */
package app.collect;

import app.strings.StringLookup;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

public final class ThreadEncoder implements ObjectEncoder {
  static final ThreadEncoder INSTANCE = new ThreadEncoder();
  private static final FieldDescriptor firstField;

  static {
    OptionBuilder tag = new OptionBuilder();
    tag.setTag(1);
    firstField = FieldDescriptor.builder(StringLookup.get(37354)).withProperty(tag.build()).build();
  }

  private ThreadEncoder() {}

  @Override
  public final void encode(Object value, Object context) {
    androidx.appcompat.app.r_2.a(value);
    // Always fails with a NullPointerException.
    throw null;
  }
}
