/*
 * Firebase ObjectEncoder held as one INSTANCE behind a private constructor. Its class initializer
 * builds three FieldDescriptors, each naming a field through StringLookup.decode and attaching a
 * property from an EncoderConfigBuilder set to that field's version.
 */
package app.codec2;

import app.strings.StringLookup;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

public final class Permission implements ObjectEncoder {

    static final Permission INSTANCE = new Permission();

    private static final FieldDescriptor firstDescriptor;
    private static final FieldDescriptor secondDescriptor;
    private static final FieldDescriptor thirdDescriptor;

    private Permission() {
    }

    static {
        // The descriptors are static finals, so this block runs once when the class initializes
        // and all users of INSTANCE share the same three objects.
        FieldDescriptor.Builder builder1 = FieldDescriptor.builder(StringLookup.decode(46945));
        EncoderConfigBuilder binding1 = new EncoderConfigBuilder();
        // Versions rise with the keys: 46945 gets 1, 46946 gets 2 and 46947 gets 3.
        binding1.setVersion(1);
        firstDescriptor = builder1.withProperty(binding1.build()).build();

        FieldDescriptor.Builder builder2 = FieldDescriptor.builder(StringLookup.decode(46946));
        EncoderConfigBuilder binding2 = new EncoderConfigBuilder();
        binding2.setVersion(2);
        secondDescriptor = builder2.withProperty(binding2.build()).build();

        FieldDescriptor.Builder builder3 = FieldDescriptor.builder(StringLookup.decode(46947));
        EncoderConfigBuilder binding3 = new EncoderConfigBuilder();
        binding3.setVersion(3);
        thirdDescriptor = builder3.withProperty(binding3.build()).build();
    }

    @Override
    public final void encode(Object param0, Object param1) {
        androidx.appcompat.app.r_2.a(param0);
        d3.d context = (d3.d) param1;
        throw null;
    }
}
