/*
 * Singleton d3.c holding three field descriptors, tagged 1 to 3 and named by StringLookup entries
 * 954 to 956. All three are built once in the static initializer.
 */
package app.model12;

import app.strings.StringLookup;

public final class ThreeFieldEncoderC implements d3.c {
  static final ThreeFieldEncoderC INSTANCE = new ThreeFieldEncoderC();
  private static final d3.b_2 firstDescriptor;
  private static final d3.b_2 secondDescriptor;
  private static final d3.b_2 thirdDescriptor;

  static {
    // Each descriptor is built from a looked-up name plus a FieldConfigBuilder tag. The entry is
    // 953 plus the tag, so tag 3 uses 956.
    d3.b_2.b_3 firstBuilder = d3.b_2.a(StringLookup.get(954));
    FieldConfigBuilder firstConfig = new FieldConfigBuilder();
    firstConfig.setTag(1);
    firstDescriptor = firstBuilder.b(firstConfig.build()).a();
    d3.b_2.b_3 secondBuilder = d3.b_2.a(StringLookup.get(955));
    FieldConfigBuilder secondConfig = new FieldConfigBuilder();
    secondConfig.setTag(2);
    secondDescriptor = secondBuilder.b(secondConfig.build()).a();
    d3.b_2.b_3 thirdBuilder = d3.b_2.a(StringLookup.get(956));
    FieldConfigBuilder thirdConfig = new FieldConfigBuilder();
    thirdConfig.setTag(3);
    thirdDescriptor = thirdBuilder.b(thirdConfig.build()).a();
  }

  private ThreeFieldEncoderC() { }

  @Override
  public final void a(Object value, Object context) {
    androidx.appcompat.app.r_2.a(value);
    // A context of any type other than d3.d fails this cast with a ClassCastException.
    d3.d encoderContext = (d3.d)context;
    // always ends in a NullPointerException
    throw null;
  }
}
