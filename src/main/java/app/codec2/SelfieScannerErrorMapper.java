/*
 * Firebase ObjectEncoder exposed as a single INSTANCE, with a private constructor preventing other
 * instances. Its class initializer builds five FieldDescriptors one after another, each from a
 * name returned by StringLookup.decode and a property produced by an EncoderConfigBuilder whose
 * version is that descriptor's position.
 */
package app.codec2;

import app.strings.StringLookup;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

public final class SelfieScannerErrorMapper implements ObjectEncoder {

    static final SelfieScannerErrorMapper INSTANCE = new SelfieScannerErrorMapper();

    private static final FieldDescriptor firstDescriptor;
    private static final FieldDescriptor secondDescriptor;
    private static final FieldDescriptor thirdDescriptor;
    private static final FieldDescriptor fourthDescriptor;
    private static final FieldDescriptor fifthDescriptor;

    private SelfieScannerErrorMapper() {
    }

    static {
        // Static final descriptors are assigned exactly once, during class initialization, which
        // finishes before any outside code can reach INSTANCE.
        FieldDescriptor.Builder builder1 = FieldDescriptor.builder(StringLookup.decode(48090));
        EncoderConfigBuilder binding1 = new EncoderConfigBuilder();
        // Each descriptor gets its own EncoderConfigBuilder, and the version equals its position:
        // key 48090 gets 1 and key 48094 gets 5.
        binding1.setVersion(1);
        firstDescriptor = builder1.withProperty(binding1.build()).build();

        FieldDescriptor.Builder builder2 = FieldDescriptor.builder(StringLookup.decode(48091));
        EncoderConfigBuilder binding2 = new EncoderConfigBuilder();
        binding2.setVersion(2);
        secondDescriptor = builder2.withProperty(binding2.build()).build();

        FieldDescriptor.Builder builder3 = FieldDescriptor.builder(StringLookup.decode(48092));
        EncoderConfigBuilder binding3 = new EncoderConfigBuilder();
        binding3.setVersion(3);
        thirdDescriptor = builder3.withProperty(binding3.build()).build();

        FieldDescriptor.Builder builder4 = FieldDescriptor.builder(StringLookup.decode(48093));
        EncoderConfigBuilder binding4 = new EncoderConfigBuilder();
        binding4.setVersion(4);
        fourthDescriptor = builder4.withProperty(binding4.build()).build();

        // The fifth and last descriptor completes the run of consecutive keys 48090 to 48094, with
        // version 5.
        FieldDescriptor.Builder builder5 = FieldDescriptor.builder(StringLookup.decode(48094));
        EncoderConfigBuilder binding5 = new EncoderConfigBuilder();
        binding5.setVersion(5);
        fifthDescriptor = builder5.withProperty(binding5.build()).build();
    }

    @Override
    public final void encode(Object param0, Object param1) {
        androidx.appcompat.app.r_2.a(param0);
        d3.d context = (d3.d) param1;
        throw null;
    }
}
