/*
 * Holds one shared encoder and four descriptors built at class load from StringLookup entries
 * 37824 to 37827, tagged 1 to 4 in declaration order, so the string index minus 37823 equals the
 * tag.
 */
package app.collect;

import app.strings.StringLookup;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

public final class LocationEncoder implements ObjectEncoder {
  /**
   * INSTANCE is initialized before the static block in textual order, so the four descriptors are
   * still null while the constructor runs.
   */
  static final LocationEncoder INSTANCE = new LocationEncoder();
  private static final FieldDescriptor firstField;
  private static final FieldDescriptor secondField;
  private static final FieldDescriptor thirdField;
  private static final FieldDescriptor fourthField;

  static {
    OptionBuilder tag = new OptionBuilder();
    tag.setTag(1);
    firstField = FieldDescriptor.builder(StringLookup.get(37824)).withProperty(tag.build()).build();
    tag = new OptionBuilder();
    tag.setTag(2);
    secondField = FieldDescriptor.builder(StringLookup.get(37825)).withProperty(tag.build()).build();
    tag = new OptionBuilder();
    tag.setTag(3);
    thirdField = FieldDescriptor.builder(StringLookup.get(37826)).withProperty(tag.build()).build();
    tag = new OptionBuilder();
    tag.setTag(4);
    // The last tag, 4, matches fourthField's position; a fifth field would follow the same pattern
    // with a new builder and tag 5.
    fourthField = FieldDescriptor.builder(StringLookup.get(37827)).withProperty(tag.build()).build();
  }

  private LocationEncoder() {}

  @Override
  public final void encode(Object value, Object context) {
    androidx.appcompat.app.r_2.a(value);
    // Always fails with a NullPointerException.
    throw null;
  }
}
