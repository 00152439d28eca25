/*
 * A Firebase ObjectEncoder singleton whose static initializer builds four field descriptors. Each
 * one has a looked-up name and a tag from 1 to 4 in declaration order. All four are created once
 * and stored in static finals.
 */
package app.model12;

import app.strings.StringLookup;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

public final class ServiceDescriptorsThree implements ObjectEncoder {
  /**
   * The single instance. The private constructor keeps others from being made.
   */
  static final ServiceDescriptorsThree INSTANCE = new ServiceDescriptorsThree();
  private static final FieldDescriptor descriptorOne;

  private static final FieldDescriptor descriptorTwo;

  private static final FieldDescriptor descriptorThree;

  private static final FieldDescriptor descriptorFour;

  static {
    // Each descriptor is built from a name out of StringLookup, plus a property holding its tag,
    // set on a new FieldConfigBuilder.
    FieldDescriptor.Builder builderOne = FieldDescriptor.builder(StringLookup.get(32801));
    FieldConfigBuilder configOne = new FieldConfigBuilder();
    configOne.setTag(1);
    descriptorOne = builderOne.withProperty(configOne.build()).build();
    FieldDescriptor.Builder builderTwo = FieldDescriptor.builder(StringLookup.get(32802));
    FieldConfigBuilder configTwo = new FieldConfigBuilder();
    configTwo.setTag(2);
    descriptorTwo = builderTwo.withProperty(configTwo.build()).build();
    FieldDescriptor.Builder builderThree = FieldDescriptor.builder(StringLookup.get(32803));
    FieldConfigBuilder configThree = new FieldConfigBuilder();
    configThree.setTag(3);
    descriptorThree = builderThree.withProperty(configThree.build()).build();
    // The fourth descriptor takes tag 4, the highest in this set.
    FieldDescriptor.Builder builderFour = FieldDescriptor.builder(StringLookup.get(32804));
    FieldConfigBuilder configFour = new FieldConfigBuilder();
    configFour.setTag(4);
    descriptorFour = builderFour.withProperty(configFour.build()).build();
  }

  private ServiceDescriptorsThree() {}

  @Override
  public final void encode(Object value, Object output) {
    androidx.appcompat.app.r_2.a(value);
    d3.d context = (d3.d) output;
    throw null;
  }
}
