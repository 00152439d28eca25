/*
 * Defines a single Firebase ObjectEncoder instance and two field descriptors. The descriptors are
 * built during static initialization from StringLookup indices 4215 and 4216 with tags 1 and 2.
 * encode passes the value to androidx.appcompat.app.r_2.a and casts the context to d3.d without
 * writing either descriptor.
 */
package app.model12;

import app.strings.StringLookup;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

public final class TwoFieldEncoderC implements ObjectEncoder {
  /**
   * This is the only instance because the constructor is private.
   */
  static final TwoFieldEncoderC INSTANCE = new TwoFieldEncoderC();
  private static final FieldDescriptor firstDescriptor;
  private static final FieldDescriptor secondDescriptor;

  static {
    FieldDescriptor.Builder firstBuilder = FieldDescriptor.builder(StringLookup.get(4215));
    FieldConfigBuilder firstConfig = new FieldConfigBuilder();
    firstConfig.setTag(1);
    firstDescriptor = firstBuilder.withProperty(firstConfig.build()).build();
    FieldDescriptor.Builder secondBuilder = FieldDescriptor.builder(StringLookup.get(4216));
    FieldConfigBuilder secondConfig = new FieldConfigBuilder();
    secondConfig.setTag(2);
    secondDescriptor = secondBuilder.withProperty(secondConfig.build()).build();
  }

  private TwoFieldEncoderC() { }

  @Override
  public final void encode(Object value, Object context) {
    androidx.appcompat.app.r_2.a(value);
    // A context of any other type fails this cast with a ClassCastException.
    d3.d encoderContext = (d3.d)context;
    // always ends in a NullPointerException
    throw null;
  }
}
