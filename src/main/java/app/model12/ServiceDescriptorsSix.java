/*
 * Singleton d3.c with two d3.b_2 descriptors, built at class load from lookup entries 25850 and
 * 25851 with tags 1 and 2.
 */
package app.model12;

import app.strings.StringLookup;

public final class ServiceDescriptorsSix implements d3.c {
  static final ServiceDescriptorsSix INSTANCE = new ServiceDescriptorsSix();
  private static final d3.b_2 descriptorOne;

  private static final d3.b_2 descriptorTwo;

  static {
    d3.b_2.b_3 builderOne = d3.b_2.a(StringLookup.get(25850));
    FieldConfigBuilder configOne = new FieldConfigBuilder();
    configOne.setTag(1);
    descriptorOne = builderOne.b(configOne.build()).a();
    // The second descriptor uses a new FieldConfigBuilder instead of reusing configOne, so its tag
    // 2 stands alone.
    d3.b_2.b_3 builderTwo = d3.b_2.a(StringLookup.get(25851));
    FieldConfigBuilder configTwo = new FieldConfigBuilder();
    configTwo.setTag(2);
    descriptorTwo = builderTwo.b(configTwo.build()).a();
  }

  private ServiceDescriptorsSix() {}

  @Override
  public final void a(Object value, Object output) {
    androidx.appcompat.app.r_2.a(value);
    d3.d context = (d3.d) output;
    throw null;
  }
}
