/*
 * Firebase ObjectEncoder exposed as a single shared INSTANCE, describing a seven-field value. The
 * descriptors are built once when the class initializes and are private and final, so the
 * singleton holds no changing state between encode calls.
 */
package app.codec2;

import app.strings.StringDecoder;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import d3.EncoderContext;

public final class DeviceInfoEncoder implements ObjectEncoder {
    /**
     * Initialized before the static block runs, so the constructor must not rely on the
     * descriptors; it is empty and does not.
     */
    static final DeviceInfoEncoder INSTANCE = new DeviceInfoEncoder();
    private static final FieldDescriptor field1Descriptor;
    private static final FieldDescriptor field2Descriptor;
    private static final FieldDescriptor field3Descriptor;
    private static final FieldDescriptor field4Descriptor;
    private static final FieldDescriptor field5Descriptor;
    private static final FieldDescriptor field6Descriptor;
    private static final FieldDescriptor field7Descriptor;

    static {
        // Every descriptor follows the same steps: a fresh EncoderConfigBuilder is set to the
        // field's number, and its built property is attached to a FieldDescriptor named by
        // StringDecoder.a. The argument is 43990 plus that number, so field 1 uses 43991 and field
        // 7 uses 43997.
        EncoderConfigBuilder config1 = new EncoderConfigBuilder();
        config1.setVersion(1);
        field1Descriptor = FieldDescriptor.builder(StringDecoder.a(43991)).withProperty(config1.build()).build();
        EncoderConfigBuilder config2 = new EncoderConfigBuilder();
        config2.setVersion(2);
        field2Descriptor = FieldDescriptor.builder(StringDecoder.a(43992)).withProperty(config2.build()).build();
        EncoderConfigBuilder config3 = new EncoderConfigBuilder();
        config3.setVersion(3);
        field3Descriptor = FieldDescriptor.builder(StringDecoder.a(43993)).withProperty(config3.build()).build();
        EncoderConfigBuilder config4 = new EncoderConfigBuilder();
        config4.setVersion(4);
        field4Descriptor = FieldDescriptor.builder(StringDecoder.a(43994)).withProperty(config4.build()).build();
        EncoderConfigBuilder config5 = new EncoderConfigBuilder();
        config5.setVersion(5);
        field5Descriptor = FieldDescriptor.builder(StringDecoder.a(43995)).withProperty(config5.build()).build();
        EncoderConfigBuilder config6 = new EncoderConfigBuilder();
        config6.setVersion(6);
        field6Descriptor = FieldDescriptor.builder(StringDecoder.a(43996)).withProperty(config6.build()).build();
        EncoderConfigBuilder config7 = new EncoderConfigBuilder();
        config7.setVersion(7);
        field7Descriptor = FieldDescriptor.builder(StringDecoder.a(43997)).withProperty(config7.build()).build();
    }

    /**
     * Private, so INSTANCE is the only object of this class.
     */
    private DeviceInfoEncoder() {
    }

    @Override
    public final void encode(Object value, Object context) {
        androidx.appcompat.app.r_2.a(value);
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
