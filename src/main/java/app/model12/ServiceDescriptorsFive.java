/*
 * A Firebase ObjectEncoder singleton with one field descriptor, named by a looked-up string and
 * given tag 1 during class initialization.
 */
package app.model12;

import app.strings.StringLookup;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

public final class ServiceDescriptorsFive implements ObjectEncoder {
  static final ServiceDescriptorsFive INSTANCE = new ServiceDescriptorsFive();
  private static final FieldDescriptor descriptorOne;

  static {
    // The name comes from StringLookup, and the tag is attached as the descriptor's property.
    FieldDescriptor.Builder builderOne = FieldDescriptor.builder(StringLookup.get(25797));
    FieldConfigBuilder configOne = new FieldConfigBuilder();
    configOne.setTag(1);
    descriptorOne = builderOne.withProperty(configOne.build()).build();
  }

  private ServiceDescriptorsFive() {}

  @Override
  public final void encode(Object value, Object output) {
    androidx.appcompat.app.r_2.a(value);
    d3.d context = (d3.d) output;
    throw null;
  }
}
