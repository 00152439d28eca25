/*
 * Singleton d3.c holding one d3.b_2 descriptor, named by lookup entry 25797 and tagged 1, built
 * when the class loads.
 */
package app.model12;

import app.strings.StringLookup;

public final class ServiceDescriptorsFive implements d3.c {
  static final ServiceDescriptorsFive INSTANCE = new ServiceDescriptorsFive();
  private static final d3.b_2 descriptorOne;

  static {
    d3.b_2.b_3 builderOne = d3.b_2.a(StringLookup.get(25797));
    FieldConfigBuilder configOne = new FieldConfigBuilder();
    configOne.setTag(1);
    descriptorOne = builderOne.b(configOne.build()).a();
  }

  private ServiceDescriptorsFive() {}

  @Override
  public final void a(Object value, Object output) {
    androidx.appcompat.app.r_2.a(value);
    // An output that is not a d3.d fails this cast with ClassCastException.
    d3.d context = (d3.d) output;
    throw null;
  }
}
