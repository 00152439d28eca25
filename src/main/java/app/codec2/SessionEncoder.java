/*
 * Firebase ObjectEncoder singleton for a six-field value. Its six FieldDescriptors are built once
 * during class initialization and stay fixed, so every use of INSTANCE sees the same descriptors.
 */
package app.codec2;

import app.strings.StringDecoder;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import d3.EncoderContext;

public final class SessionEncoder implements ObjectEncoder {
    /**
     * Created ahead of the static block, which is fine because the private constructor touches no
     * descriptor.
     */
    static final SessionEncoder INSTANCE = new SessionEncoder();
    private static final FieldDescriptor field1Descriptor;
    private static final FieldDescriptor field2Descriptor;
    private static final FieldDescriptor field3Descriptor;
    private static final FieldDescriptor field4Descriptor;
    private static final FieldDescriptor field5Descriptor;
    /**
     * Six descriptors, one per field, are assigned in order below.
     */
    private static final FieldDescriptor field6Descriptor;

    static {
        // Descriptor k, for k from 1 to 6, is named by StringDecoder.a(43754 + k) and carries the
        // property of an EncoderConfigBuilder at version k. So field 1 pairs 43755 with 1, and
        // field 6 pairs 43760 with 6.
        EncoderConfigBuilder config1 = new EncoderConfigBuilder();
        config1.setVersion(1);
        field1Descriptor = FieldDescriptor.builder(StringDecoder.a(43755)).withProperty(config1.build()).build();
        EncoderConfigBuilder config2 = new EncoderConfigBuilder();
        config2.setVersion(2);
        field2Descriptor = FieldDescriptor.builder(StringDecoder.a(43756)).withProperty(config2.build()).build();
        EncoderConfigBuilder config3 = new EncoderConfigBuilder();
        config3.setVersion(3);
        field3Descriptor = FieldDescriptor.builder(StringDecoder.a(43757)).withProperty(config3.build()).build();
        EncoderConfigBuilder config4 = new EncoderConfigBuilder();
        config4.setVersion(4);
        field4Descriptor = FieldDescriptor.builder(StringDecoder.a(43758)).withProperty(config4.build()).build();
        EncoderConfigBuilder config5 = new EncoderConfigBuilder();
        config5.setVersion(5);
        field5Descriptor = FieldDescriptor.builder(StringDecoder.a(43759)).withProperty(config5.build()).build();
        EncoderConfigBuilder config6 = new EncoderConfigBuilder();
        config6.setVersion(6);
        field6Descriptor = FieldDescriptor.builder(StringDecoder.a(43760)).withProperty(config6.build()).build();
    }

    /**
     * Private, leaving INSTANCE as the only object.
     */
    private SessionEncoder() {
    }

    @Override
    public final void encode(Object value, Object context) {
        androidx.appcompat.app.r_2.a(value);
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
