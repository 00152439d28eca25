/*
 * Keeps one shared encoder with two descriptors built at class load, named through StringLookup
 * entries 45098 and 45099 and tagged 1 and 2.
 */
package app.collect;

import app.strings.StringLookup;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

public final class DeviceEncoder implements ObjectEncoder {
  /**
   * Created ahead of the static block, so the descriptors are still null when the constructor runs
   * and it must not use them.
   */
  static final DeviceEncoder INSTANCE = new DeviceEncoder();
  private static final FieldDescriptor firstField;
  private static final FieldDescriptor secondField;

  static {
    OptionBuilder tag = new OptionBuilder();
    tag.setTag(1);
    firstField = FieldDescriptor.builder(StringLookup.get(45098)).withProperty(tag.build()).build();
    tag = new OptionBuilder();
    tag.setTag(2);
    secondField = FieldDescriptor.builder(StringLookup.get(45099)).withProperty(tag.build()).build();
  }

  private DeviceEncoder() {}

  @Override
  public final void encode(Object value, Object context) {
    androidx.appcompat.app.r_2.a(value);
    // Always fails with a NullPointerException.
    throw null;
  }
}
