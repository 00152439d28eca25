/*
 * Firebase ObjectEncoder singleton for a twelve-field value. The static block builds all twelve
 * FieldDescriptors once, in field order, each pairing a name from StringDecoder.a with a property
 * from its own EncoderConfigBuilder. After class initialization the descriptors are final, so the
 * shared INSTANCE carries no state that an encode call could change.
 */
package app.codec2;

import app.strings.StringDecoder;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import d3.EncoderContext;

public final class ReportEncoder implements ObjectEncoder {
    /**
     * Assigned before the static block, so the descriptors are still null while the constructor
     * runs. The constructor is empty, which keeps this order harmless.
     */
    static final ReportEncoder INSTANCE = new ReportEncoder();
    private static final FieldDescriptor field1Descriptor;
    private static final FieldDescriptor field2Descriptor;
    private static final FieldDescriptor field3Descriptor;
    private static final FieldDescriptor field4Descriptor;
    private static final FieldDescriptor field5Descriptor;
    private static final FieldDescriptor field6Descriptor;
    private static final FieldDescriptor field7Descriptor;
    private static final FieldDescriptor field8Descriptor;
    private static final FieldDescriptor field9Descriptor;
    private static final FieldDescriptor field10Descriptor;
    private static final FieldDescriptor field11Descriptor;
    /**
     * As static finals, every descriptor must be assigned exactly once in the static block or the
     * class will not compile. A thirteenth field needs both its own declaration and its own
     * assignment.
     */
    private static final FieldDescriptor field12Descriptor;

    static {
        // The StringDecoder.a argument is always 43099 plus the version: version 1 uses 43100, and
        // version 12 uses 43111.
        EncoderConfigBuilder config1 = new EncoderConfigBuilder();
        config1.setVersion(1);
        field1Descriptor = FieldDescriptor.builder(StringDecoder.a(43100)).withProperty(config1.build()).build();
        EncoderConfigBuilder config2 = new EncoderConfigBuilder();
        config2.setVersion(2);
        field2Descriptor = FieldDescriptor.builder(StringDecoder.a(43101)).withProperty(config2.build()).build();
        EncoderConfigBuilder config3 = new EncoderConfigBuilder();
        config3.setVersion(3);
        field3Descriptor = FieldDescriptor.builder(StringDecoder.a(43102)).withProperty(config3.build()).build();
        EncoderConfigBuilder config4 = new EncoderConfigBuilder();
        config4.setVersion(4);
        field4Descriptor = FieldDescriptor.builder(StringDecoder.a(43103)).withProperty(config4.build()).build();
        EncoderConfigBuilder config5 = new EncoderConfigBuilder();
        config5.setVersion(5);
        field5Descriptor = FieldDescriptor.builder(StringDecoder.a(43104)).withProperty(config5.build()).build();
        EncoderConfigBuilder config6 = new EncoderConfigBuilder();
        config6.setVersion(6);
        field6Descriptor = FieldDescriptor.builder(StringDecoder.a(43105)).withProperty(config6.build()).build();
        EncoderConfigBuilder config7 = new EncoderConfigBuilder();
        config7.setVersion(7);
        field7Descriptor = FieldDescriptor.builder(StringDecoder.a(43106)).withProperty(config7.build()).build();
        EncoderConfigBuilder config8 = new EncoderConfigBuilder();
        config8.setVersion(8);
        field8Descriptor = FieldDescriptor.builder(StringDecoder.a(43107)).withProperty(config8.build()).build();
        EncoderConfigBuilder config9 = new EncoderConfigBuilder();
        config9.setVersion(9);
        field9Descriptor = FieldDescriptor.builder(StringDecoder.a(43108)).withProperty(config9.build()).build();
        EncoderConfigBuilder config10 = new EncoderConfigBuilder();
        config10.setVersion(10);
        // Double-digit versions follow the same pattern as the single-digit ones, for example
        // version 10 with 43109.
        field10Descriptor = FieldDescriptor.builder(StringDecoder.a(43109)).withProperty(config10.build()).build();
        EncoderConfigBuilder config11 = new EncoderConfigBuilder();
        config11.setVersion(11);
        field11Descriptor = FieldDescriptor.builder(StringDecoder.a(43110)).withProperty(config11.build()).build();
        EncoderConfigBuilder config12 = new EncoderConfigBuilder();
        config12.setVersion(12);
        field12Descriptor = FieldDescriptor.builder(StringDecoder.a(43111)).withProperty(config12.build()).build();
    }

    /**
     * Private, so no second instance can be made outside the class; callers use INSTANCE.
     */
    private ReportEncoder() {
    }

    @Override
    public final void encode(Object value, Object context) {
        androidx.appcompat.app.r_2.a(value);
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
