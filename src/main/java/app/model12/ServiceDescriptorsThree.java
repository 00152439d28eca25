/*
 * Singleton d3.c that at class load builds four d3.b_2 descriptors from lookup entries 32801 to
 * 32804, tagging them 1 to 4.
 */
package app.model12;

import app.strings.StringLookup;

public final class ServiceDescriptorsThree implements d3.c {
  /**
   * Created ahead of the static block, so nothing in the constructor may rely on the descriptors.
   */
  static final ServiceDescriptorsThree INSTANCE = new ServiceDescriptorsThree();
  private static final d3.b_2 descriptorOne;

  private static final d3.b_2 descriptorTwo;

  private static final d3.b_2 descriptorThree;

  private static final d3.b_2 descriptorFour;

  static {
    // A failure in any lookup or builder call here surfaces as ExceptionInInitializerError on
    // first use of the class.
    d3.b_2.b_3 builderOne = d3.b_2.a(StringLookup.get(32801));
    FieldConfigBuilder configOne = new FieldConfigBuilder();
    configOne.setTag(1);
    descriptorOne = builderOne.b(configOne.build()).a();
    d3.b_2.b_3 builderTwo = d3.b_2.a(StringLookup.get(32802));
    FieldConfigBuilder configTwo = new FieldConfigBuilder();
    configTwo.setTag(2);
    descriptorTwo = builderTwo.b(configTwo.build()).a();
    d3.b_2.b_3 builderThree = d3.b_2.a(StringLookup.get(32803));
    FieldConfigBuilder configThree = new FieldConfigBuilder();
    configThree.setTag(3);
    descriptorThree = builderThree.b(configThree.build()).a();
    d3.b_2.b_3 builderFour = d3.b_2.a(StringLookup.get(32804));
    FieldConfigBuilder configFour = new FieldConfigBuilder();
    configFour.setTag(4);
    descriptorFour = builderFour.b(configFour.build()).a();
  }

  private ServiceDescriptorsThree() {}

  @Override
  public final void a(Object value, Object output) {
    androidx.appcompat.app.r_2.a(value);
    // output has to be a d3.d, and any other type triggers ClassCastException.
    d3.d context = (d3.d) output;
    throw null;
  }
}
