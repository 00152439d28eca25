/*
 * Defines a single Firebase ObjectEncoder instance and four field descriptors. The descriptors are
 * built during static initialization, named by StringLookup indices 914 to 917 and tagged 1 to 4.
 * encode passes the value to androidx.appcompat.app.r_2.a and casts the context to d3.d without
 * writing any descriptor.
 */
package app.model12;

import app.strings.StringLookup;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

public final class FourFieldEncoder implements ObjectEncoder {
  /**
   * This is the only instance because the constructor is private.
   */
  static final FourFieldEncoder INSTANCE = new FourFieldEncoder();
  private static final FieldDescriptor firstDescriptor;
  private static final FieldDescriptor secondDescriptor;
  private static final FieldDescriptor thirdDescriptor;
  private static final FieldDescriptor fourthDescriptor;

  static {
    // Tag n uses StringLookup index 913 + n, so the fourth descriptor gets index 917.
    FieldDescriptor.Builder firstBuilder = FieldDescriptor.builder(StringLookup.get(914));
    FieldConfigBuilder firstConfig = new FieldConfigBuilder();
    firstConfig.setTag(1);
    firstDescriptor = firstBuilder.withProperty(firstConfig.build()).build();
    FieldDescriptor.Builder secondBuilder = FieldDescriptor.builder(StringLookup.get(915));
    FieldConfigBuilder secondConfig = new FieldConfigBuilder();
    secondConfig.setTag(2);
    secondDescriptor = secondBuilder.withProperty(secondConfig.build()).build();
    FieldDescriptor.Builder thirdBuilder = FieldDescriptor.builder(StringLookup.get(916));
    FieldConfigBuilder thirdConfig = new FieldConfigBuilder();
    thirdConfig.setTag(3);
    thirdDescriptor = thirdBuilder.withProperty(thirdConfig.build()).build();
    FieldDescriptor.Builder fourthBuilder = FieldDescriptor.builder(StringLookup.get(917));
    FieldConfigBuilder fourthConfig = new FieldConfigBuilder();
    fourthConfig.setTag(4);
    fourthDescriptor = fourthBuilder.withProperty(fourthConfig.build()).build();
  }

  private FourFieldEncoder() { }

  @Override
  public final void encode(Object value, Object context) {
    androidx.appcompat.app.r_2.a(value);
    // A context of any other type fails this cast with a ClassCastException.
    d3.d encoderContext = (d3.d)context;
    // always ends in a NullPointerException
    throw null;
  }
}
