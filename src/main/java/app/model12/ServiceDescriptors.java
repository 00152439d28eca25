/*
 * A Firebase ObjectEncoder singleton whose class initializer builds six field descriptors. Each
 * descriptor is named by a looked-up string and tagged 1 through 6 in order. The descriptors are
 * static, so they are built once during class initialization and shared by every use of INSTANCE.
 */
package app.model12;

import app.strings.StringLookup;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

public final class ServiceDescriptors implements ObjectEncoder {
  /**
   * The single shared instance. The private constructor keeps any other instance from being made.
   */
  static final ServiceDescriptors INSTANCE = new ServiceDescriptors();
  private static final FieldDescriptor descriptorOne;

  private static final FieldDescriptor descriptorTwo;

  private static final FieldDescriptor descriptorThree;

  private static final FieldDescriptor descriptorFour;

  private static final FieldDescriptor descriptorFive;

  private static final FieldDescriptor descriptorSix;

  static {
    // Each descriptor is built the same way: a name from StringLookup, then a property carrying
    // its tag, here 1. The five blocks below repeat this with tags 2 to 6, so each name is tied to
    // exactly one tag number.
    FieldDescriptor.Builder builderOne = FieldDescriptor.builder(StringLookup.get(33416));
    FieldConfigBuilder configOne = new FieldConfigBuilder();
    configOne.setTag(1);
    descriptorOne = builderOne.withProperty(configOne.build()).build();
    FieldDescriptor.Builder builderTwo = FieldDescriptor.builder(StringLookup.get(33417));
    FieldConfigBuilder configTwo = new FieldConfigBuilder();
    configTwo.setTag(2);
    descriptorTwo = builderTwo.withProperty(configTwo.build()).build();
    FieldDescriptor.Builder builderThree = FieldDescriptor.builder(StringLookup.get(33418));
    FieldConfigBuilder configThree = new FieldConfigBuilder();
    configThree.setTag(3);
    descriptorThree = builderThree.withProperty(configThree.build()).build();
    FieldDescriptor.Builder builderFour = FieldDescriptor.builder(StringLookup.get(33419));
    FieldConfigBuilder configFour = new FieldConfigBuilder();
    configFour.setTag(4);
    descriptorFour = builderFour.withProperty(configFour.build()).build();
    FieldDescriptor.Builder builderFive = FieldDescriptor.builder(StringLookup.get(33420));
    FieldConfigBuilder configFive = new FieldConfigBuilder();
    configFive.setTag(5);
    descriptorFive = builderFive.withProperty(configFive.build()).build();
    // The last descriptor gets tag 6, matching its position among the six.
    FieldDescriptor.Builder builderSix = FieldDescriptor.builder(StringLookup.get(33421));
    FieldConfigBuilder configSix = new FieldConfigBuilder();
    configSix.setTag(6);
    descriptorSix = builderSix.withProperty(configSix.build()).build();
  }

  private ServiceDescriptors() {}

  @Override
  public final void encode(Object value, Object output) {
    androidx.appcompat.app.r_2.a(value);
    d3.d context = (d3.d) output;
    throw null;
  }
}
