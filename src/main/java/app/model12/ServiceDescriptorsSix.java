/*
 * A Firebase ObjectEncoder singleton with two field descriptors, named by looked-up strings and
 * tagged 1 and 2 when the class initializes.
 */
package app.model12;

import app.strings.StringLookup;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

public final class ServiceDescriptorsSix implements ObjectEncoder {
  /**
   * The only instance, because the constructor is private.
   */
  static final ServiceDescriptorsSix INSTANCE = new ServiceDescriptorsSix();
  private static final FieldDescriptor descriptorOne;

  private static final FieldDescriptor descriptorTwo;

  static {
    // Each descriptor gets its own FieldConfigBuilder, so the two tags stay separate.
    FieldDescriptor.Builder builderOne = FieldDescriptor.builder(StringLookup.get(25850));
    FieldConfigBuilder configOne = new FieldConfigBuilder();
    configOne.setTag(1);
    descriptorOne = builderOne.withProperty(configOne.build()).build();
    FieldDescriptor.Builder builderTwo = FieldDescriptor.builder(StringLookup.get(25851));
    FieldConfigBuilder configTwo = new FieldConfigBuilder();
    configTwo.setTag(2);
    descriptorTwo = builderTwo.withProperty(configTwo.build()).build();
  }

  private ServiceDescriptorsSix() {}

  @Override
  public final void encode(Object value, Object output) {
    androidx.appcompat.app.r_2.a(value);
    d3.d context = (d3.d) output;
    throw null;
  }
}
