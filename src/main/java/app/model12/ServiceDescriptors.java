/*
 * Singleton d3.c that, when the class loads, builds six d3.b_2 descriptors, each named from
 * StringLookup and given a tag from 1 to 6 in order.
 */
package app.model12;

import app.strings.StringLookup;

public final class ServiceDescriptors implements d3.c {
  /**
   * Created before the static block runs, so the constructor cannot read the descriptors, which
   * are still null at that point.
   */
  static final ServiceDescriptors INSTANCE = new ServiceDescriptors();
  private static final d3.b_2 descriptorOne;

  private static final d3.b_2 descriptorTwo;

  private static final d3.b_2 descriptorThree;

  private static final d3.b_2 descriptorFour;

  private static final d3.b_2 descriptorFive;

  private static final d3.b_2 descriptorSix;

  static {
    // Each descriptor gets its own FieldConfigBuilder, so a tag never carries over from one
    // descriptor to the next.
    d3.b_2.b_3 builderOne = d3.b_2.a(StringLookup.get(33416));
    FieldConfigBuilder configOne = new FieldConfigBuilder();
    configOne.setTag(1);
    // descriptorOne pairs lookup entry 33416 with tag 1, and each following entry number rises by
    // one along with its tag.
    descriptorOne = builderOne.b(configOne.build()).a();
    d3.b_2.b_3 builderTwo = d3.b_2.a(StringLookup.get(33417));
    FieldConfigBuilder configTwo = new FieldConfigBuilder();
    configTwo.setTag(2);
    descriptorTwo = builderTwo.b(configTwo.build()).a();
    d3.b_2.b_3 builderThree = d3.b_2.a(StringLookup.get(33418));
    FieldConfigBuilder configThree = new FieldConfigBuilder();
    configThree.setTag(3);
    descriptorThree = builderThree.b(configThree.build()).a();
    d3.b_2.b_3 builderFour = d3.b_2.a(StringLookup.get(33419));
    FieldConfigBuilder configFour = new FieldConfigBuilder();
    configFour.setTag(4);
    descriptorFour = builderFour.b(configFour.build()).a();
    d3.b_2.b_3 builderFive = d3.b_2.a(StringLookup.get(33420));
    FieldConfigBuilder configFive = new FieldConfigBuilder();
    configFive.setTag(5);
    descriptorFive = builderFive.b(configFive.build()).a();
    d3.b_2.b_3 builderSix = d3.b_2.a(StringLookup.get(33421));
    FieldConfigBuilder configSix = new FieldConfigBuilder();
    configSix.setTag(6);
    descriptorSix = builderSix.b(configSix.build()).a();
  }

  private ServiceDescriptors() {}

  @Override
  public final void a(Object value, Object output) {
    androidx.appcompat.app.r_2.a(value);
    // output has to be a d3.d, or this cast throws ClassCastException.
    d3.d context = (d3.d) output;
    throw null;
  }
}
