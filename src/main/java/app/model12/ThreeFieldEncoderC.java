/*
 * Defines a single Firebase ObjectEncoder instance and three field descriptors. The descriptors
 * are built during static initialization from StringLookup indices 954 to 956 with tags 1 to 3.
 * encode passes the value to androidx.appcompat.app.r_2.a and casts the context to d3.d without
 * writing any descriptor.
 */
package app.model12;

import app.strings.StringLookup;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

public final class ThreeFieldEncoderC implements ObjectEncoder {
  /**
   * This is the only instance because the constructor is private.
   */
  static final ThreeFieldEncoderC INSTANCE = new ThreeFieldEncoderC();
  private static final FieldDescriptor firstDescriptor;
  private static final FieldDescriptor secondDescriptor;
  private static final FieldDescriptor thirdDescriptor;

  static {
    // Tag n takes StringLookup index 953 + n.
    FieldDescriptor.Builder firstBuilder = FieldDescriptor.builder(StringLookup.get(954));
    FieldConfigBuilder firstConfig = new FieldConfigBuilder();
    firstConfig.setTag(1);
    firstDescriptor = firstBuilder.withProperty(firstConfig.build()).build();
    FieldDescriptor.Builder secondBuilder = FieldDescriptor.builder(StringLookup.get(955));
    FieldConfigBuilder secondConfig = new FieldConfigBuilder();
    secondConfig.setTag(2);
    secondDescriptor = secondBuilder.withProperty(secondConfig.build()).build();
    FieldDescriptor.Builder thirdBuilder = FieldDescriptor.builder(StringLookup.get(956));
    FieldConfigBuilder thirdConfig = new FieldConfigBuilder();
    thirdConfig.setTag(3);
    thirdDescriptor = thirdBuilder.withProperty(thirdConfig.build()).build();
  }

  private ThreeFieldEncoderC() { }

  @Override
  public final void encode(Object value, Object context) {
    androidx.appcompat.app.r_2.a(value);
    // A context of any other type fails this cast with a ClassCastException.
    d3.d encoderContext = (d3.d)context;
    // always ends in a NullPointerException
    throw null;
  }
}
