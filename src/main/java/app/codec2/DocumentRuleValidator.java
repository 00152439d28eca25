/*
 * Firebase ObjectEncoder kept as a single INSTANCE, since the constructor is private. Its class
 * initializer builds four FieldDescriptors in a fixed order, each pairing a name from
 * StringLookup.decode with a property that an EncoderConfigBuilder produces after setVersion.
 */
package app.codec2;

import app.strings.StringLookup;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

public final class DocumentRuleValidator implements ObjectEncoder {

    static final DocumentRuleValidator INSTANCE = new DocumentRuleValidator();

    private static final FieldDescriptor firstDescriptor;
    private static final FieldDescriptor secondDescriptor;
    private static final FieldDescriptor thirdDescriptor;
    private static final FieldDescriptor fourthDescriptor;

    private DocumentRuleValidator() {
    }

    static {
        // All four descriptors are static finals, so they are built once when the class
        // initializes and are shared by every use of INSTANCE.
        FieldDescriptor.Builder builder1 = FieldDescriptor.builder(StringLookup.decode(47397));
        EncoderConfigBuilder binding1 = new EncoderConfigBuilder();
        // Version numbers follow position: the name at key 47397 gets 1, 47398 gets 2, 47399 gets
        // 3 and 47400 gets 4.
        binding1.setVersion(1);
        firstDescriptor = builder1.withProperty(binding1.build()).build();

        FieldDescriptor.Builder builder2 = FieldDescriptor.builder(StringLookup.decode(47398));
        EncoderConfigBuilder binding2 = new EncoderConfigBuilder();
        binding2.setVersion(2);
        secondDescriptor = builder2.withProperty(binding2.build()).build();

        FieldDescriptor.Builder builder3 = FieldDescriptor.builder(StringLookup.decode(47399));
        EncoderConfigBuilder binding3 = new EncoderConfigBuilder();
        binding3.setVersion(3);
        thirdDescriptor = builder3.withProperty(binding3.build()).build();

        FieldDescriptor.Builder builder4 = FieldDescriptor.builder(StringLookup.decode(47400));
        EncoderConfigBuilder binding4 = new EncoderConfigBuilder();
        binding4.setVersion(4);
        fourthDescriptor = builder4.withProperty(binding4.build()).build();
    }

    @Override
    public final void encode(Object param0, Object param1) {
        androidx.appcompat.app.r_2.a(param0);
        d3.d context = (d3.d) param1;
        throw null;
    }
}
