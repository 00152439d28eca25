/*
 * Singleton d3.c whose static block builds five d3.b_2 descriptors, named by lookup entries 32789
 * through 32793 and tagged 1 through 5 in matching order.
 */
package app.model12;

import app.strings.StringLookup;

public final class ServiceDescriptorsTwo implements d3.c {
  /**
   * This instance is made before the descriptors, which are still null while its empty constructor
   * runs.
   */
  static final ServiceDescriptorsTwo INSTANCE = new ServiceDescriptorsTwo();
  private static final d3.b_2 descriptorOne;

  private static final d3.b_2 descriptorTwo;

  private static final d3.b_2 descriptorThree;

  private static final d3.b_2 descriptorFour;

  private static final d3.b_2 descriptorFive;

  static {
    // The order inside the block only decides which entry and tag each descriptor gets:
    // descriptorOne pairs 32789 with tag 1, and descriptorFive pairs 32793 with tag 5.
    d3.b_2.b_3 builderOne = d3.b_2.a(StringLookup.get(32789));
    FieldConfigBuilder configOne = new FieldConfigBuilder();
    configOne.setTag(1);
    descriptorOne = builderOne.b(configOne.build()).a();
    d3.b_2.b_3 builderTwo = d3.b_2.a(StringLookup.get(32790));
    FieldConfigBuilder configTwo = new FieldConfigBuilder();
    configTwo.setTag(2);
    descriptorTwo = builderTwo.b(configTwo.build()).a();
    d3.b_2.b_3 builderThree = d3.b_2.a(StringLookup.get(32791));
    FieldConfigBuilder configThree = new FieldConfigBuilder();
    configThree.setTag(3);
    descriptorThree = builderThree.b(configThree.build()).a();
    d3.b_2.b_3 builderFour = d3.b_2.a(StringLookup.get(32792));
    FieldConfigBuilder configFour = new FieldConfigBuilder();
    configFour.setTag(4);
    descriptorFour = builderFour.b(configFour.build()).a();
    d3.b_2.b_3 builderFive = d3.b_2.a(StringLookup.get(32793));
    FieldConfigBuilder configFive = new FieldConfigBuilder();
    configFive.setTag(5);
    descriptorFive = builderFive.b(configFive.build()).a();
  }

  private ServiceDescriptorsTwo() {}

  @Override
  public final void a(Object value, Object output) {
    androidx.appcompat.app.r_2.a(value);
    // Casting output to d3.d throws ClassCastException for any other type.
    d3.d context = (d3.d) output;
    throw null;
  }
}
