/*
 * Singleton implementing d3.c whose class initializer prepares two field descriptors, tagged 1 and
 * 2, from names StringLookup returns for keys 45098 and 45099.
 */
package app.collect;

import app.strings.StringLookup;

public final class DeviceEncoder implements d3.c {
  static final DeviceEncoder INSTANCE = new DeviceEncoder();
  private static final d3.b_2 firstField;
  private static final d3.b_2 secondField;

  static {
    OptionBuilder tag = new OptionBuilder();
    tag.setTag(1);
    firstField = d3.b_2.a(StringLookup.get(45098)).b(tag.build()).a();
    tag = new OptionBuilder();
    tag.setTag(2);
    secondField = d3.b_2.a(StringLookup.get(45099)).b(tag.build()).a();
  }

  private DeviceEncoder() {}

  @Override
  public final void a(Object obj, Object object) {
    androidx.appcompat.app.r_2.a(obj);
    // Always fails with a NullPointerException.
    throw null;
  }
}
