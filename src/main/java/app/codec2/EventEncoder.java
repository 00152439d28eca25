/*
 * Firebase ObjectEncoder singleton for a two-field value. Its static block prepares both
 * FieldDescriptors once, before any encode call can use them.
 */
package app.codec2;

import app.strings.StringDecoder;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import d3.EncoderContext;

public final class EventEncoder implements ObjectEncoder {
    static final EventEncoder INSTANCE = new EventEncoder();
    private static final FieldDescriptor field1Descriptor;
    private static final FieldDescriptor field2Descriptor;

    static {
        // Each field gets its own EncoderConfigBuilder. Field 1 uses StringDecoder.a(42688) with
        // version 1 and field 2 uses 42689 with version 2, keeping id and version in step.
        EncoderConfigBuilder config1 = new EncoderConfigBuilder();
        config1.setVersion(1);
        field1Descriptor = FieldDescriptor.builder(StringDecoder.a(42688)).withProperty(config1.build()).build();
        EncoderConfigBuilder config2 = new EncoderConfigBuilder();
        config2.setVersion(2);
        field2Descriptor = FieldDescriptor.builder(StringDecoder.a(42689)).withProperty(config2.build()).build();
    }

    private EventEncoder() {
    }

    @Override
    public final void encode(Object value, Object context) {
        androidx.appcompat.app.r_2.a(value);
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
