/*
 * Firebase ObjectEncoder held as the shared INSTANCE, covering a three-field value whose
 * descriptors are fixed when the class is first initialized.
 */
package app.codec2;

import app.strings.StringDecoder;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import d3.EncoderContext;

public final class LogEncoder implements ObjectEncoder {
    static final LogEncoder INSTANCE = new LogEncoder();
    private static final FieldDescriptor field1Descriptor;
    private static final FieldDescriptor field2Descriptor;
    private static final FieldDescriptor field3Descriptor;

    static {
        // A separate EncoderConfigBuilder per field keeps each property's version, 1, 2 or 3,
        // apart. Names come from StringDecoder.a at 43121 plus the field number, so 43122 to
        // 43124.
        EncoderConfigBuilder config1 = new EncoderConfigBuilder();
        config1.setVersion(1);
        field1Descriptor = FieldDescriptor.builder(StringDecoder.a(43122)).withProperty(config1.build()).build();
        EncoderConfigBuilder config2 = new EncoderConfigBuilder();
        config2.setVersion(2);
        field2Descriptor = FieldDescriptor.builder(StringDecoder.a(43123)).withProperty(config2.build()).build();
        EncoderConfigBuilder config3 = new EncoderConfigBuilder();
        config3.setVersion(3);
        field3Descriptor = FieldDescriptor.builder(StringDecoder.a(43124)).withProperty(config3.build()).build();
    }

    /**
     * Private; the only instance is INSTANCE, shared by every caller.
     */
    private LogEncoder() {
    }

    @Override
    public final void encode(Object value, Object context) {
        androidx.appcompat.app.r_2.a(value);
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
