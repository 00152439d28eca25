/*
 * Firebase ObjectEncoder singleton that writes a TraceInfo as three fields, using descriptors
 * named by StringDecoder.a for 43130 to 43132 with versions 1 to 3.
 */
package app.codec2;

import app.strings.StringDecoder;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import d3.EncoderContext;

import java.io.IOException;

public final class TraceEncoder implements ObjectEncoder {
    static final TraceEncoder INSTANCE;
    private static final FieldDescriptor field1Descriptor;
    private static final FieldDescriptor field2Descriptor;
    private static final FieldDescriptor field3Descriptor;

    static {
        // Unlike the other encoders here, INSTANCE is set inside the static block, before the
        // descriptors. The constructor is empty, so building it first is harmless.
        INSTANCE = new TraceEncoder();
        EncoderConfigBuilder config1 = new EncoderConfigBuilder();
        config1.setVersion(1);
        field1Descriptor = FieldDescriptor.builder(StringDecoder.a(43130)).withProperty(config1.build()).build();
        EncoderConfigBuilder config2 = new EncoderConfigBuilder();
        config2.setVersion(2);
        field2Descriptor = FieldDescriptor.builder(StringDecoder.a(43131)).withProperty(config2.build()).build();
        EncoderConfigBuilder config3 = new EncoderConfigBuilder();
        config3.setVersion(3);
        field3Descriptor = FieldDescriptor.builder(StringDecoder.a(43132)).withProperty(config3.build()).build();
    }

    private TraceEncoder() {
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // A value of any other type throws ClassCastException on this cast before anything is
        // written.
        TraceInfo traceInfo = (TraceInfo) value;
        EncoderContext objectEncoderContext = (EncoderContext) context;
        // Each getter is read once and added under its descriptor, in field order 1 to 3.
        objectEncoderContext.add(field1Descriptor, traceInfo.getField1());
        objectEncoderContext.add(field2Descriptor, traceInfo.getField2());
        objectEncoderContext.add(field3Descriptor, traceInfo.getField3());
    }
}
