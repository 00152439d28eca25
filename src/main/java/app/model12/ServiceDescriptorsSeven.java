/*
 * A Firebase ObjectEncoder singleton holding five field descriptors built in its class
 * initializer. Each is named through StringLookup and tagged 1 to 5 in declaration order. They are
 * constructed once and kept in static finals.
 */
package app.model12;

import app.strings.StringLookup;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

public final class ServiceDescriptorsSeven implements ObjectEncoder {
  /**
   * Shared singleton. The private constructor prevents further instances.
   */
  static final ServiceDescriptorsSeven INSTANCE = new ServiceDescriptorsSeven();
  private static final FieldDescriptor descriptorOne;

  private static final FieldDescriptor descriptorTwo;

  private static final FieldDescriptor descriptorThree;

  private static final FieldDescriptor descriptorFour;

  private static final FieldDescriptor descriptorFive;

  static {
    // Every block follows the same steps: look up a name, set the tag on a fresh
    // FieldConfigBuilder, and attach the built config as the descriptor's property.
    FieldDescriptor.Builder builderOne = FieldDescriptor.builder(StringLookup.get(25887));
    FieldConfigBuilder configOne = new FieldConfigBuilder();
    configOne.setTag(1);
    descriptorOne = builderOne.withProperty(configOne.build()).build();
    FieldDescriptor.Builder builderTwo = FieldDescriptor.builder(StringLookup.get(25888));
    FieldConfigBuilder configTwo = new FieldConfigBuilder();
    configTwo.setTag(2);
    descriptorTwo = builderTwo.withProperty(configTwo.build()).build();
    FieldDescriptor.Builder builderThree = FieldDescriptor.builder(StringLookup.get(25889));
    FieldConfigBuilder configThree = new FieldConfigBuilder();
    configThree.setTag(3);
    descriptorThree = builderThree.withProperty(configThree.build()).build();
    FieldDescriptor.Builder builderFour = FieldDescriptor.builder(StringLookup.get(25890));
    FieldConfigBuilder configFour = new FieldConfigBuilder();
    configFour.setTag(4);
    descriptorFour = builderFour.withProperty(configFour.build()).build();
    // Tag 5 closes the sequence, so the tags run 1 to 5 without gaps or repeats.
    FieldDescriptor.Builder builderFive = FieldDescriptor.builder(StringLookup.get(25891));
    FieldConfigBuilder configFive = new FieldConfigBuilder();
    configFive.setTag(5);
    descriptorFive = builderFive.withProperty(configFive.build()).build();
  }

  private ServiceDescriptorsSeven() {}

  @Override
  public final void encode(Object value, Object output) {
    androidx.appcompat.app.r_2.a(value);
    d3.d context = (d3.d) output;
    throw null;
  }
}
