/*
 * Firebase ObjectEncoder singleton that writes a DocumentKindSerializers value as six fields. The
 * static block prepares the six FieldDescriptors, named through StringDecoder.a at 42625 plus the
 * field number and carrying versions 1 to 6. Encode then reads each getter and hands the value to
 * the EncoderContext under the matching descriptor.
 */
package app.codec2;

import app.strings.StringDecoder;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import d3.EncoderContext;

import java.io.IOException;

public final class SpanEncoder implements ObjectEncoder {
    static final SpanEncoder INSTANCE = new SpanEncoder();
    private static final FieldDescriptor field1Descriptor;
    private static final FieldDescriptor field2Descriptor;
    private static final FieldDescriptor field3Descriptor;
    private static final FieldDescriptor field4Descriptor;
    private static final FieldDescriptor field5Descriptor;
    private static final FieldDescriptor field6Descriptor;

    static {
        EncoderConfigBuilder config1 = new EncoderConfigBuilder();
        config1.setVersion(1);
        field1Descriptor = FieldDescriptor.builder(StringDecoder.a(42626)).withProperty(config1.build()).build();
        EncoderConfigBuilder config2 = new EncoderConfigBuilder();
        config2.setVersion(2);
        field2Descriptor = FieldDescriptor.builder(StringDecoder.a(42627)).withProperty(config2.build()).build();
        EncoderConfigBuilder config3 = new EncoderConfigBuilder();
        config3.setVersion(3);
        field3Descriptor = FieldDescriptor.builder(StringDecoder.a(42628)).withProperty(config3.build()).build();
        EncoderConfigBuilder config4 = new EncoderConfigBuilder();
        config4.setVersion(4);
        field4Descriptor = FieldDescriptor.builder(StringDecoder.a(42629)).withProperty(config4.build()).build();
        EncoderConfigBuilder config5 = new EncoderConfigBuilder();
        config5.setVersion(5);
        field5Descriptor = FieldDescriptor.builder(StringDecoder.a(42630)).withProperty(config5.build()).build();
        EncoderConfigBuilder config6 = new EncoderConfigBuilder();
        config6.setVersion(6);
        field6Descriptor = FieldDescriptor.builder(StringDecoder.a(42631)).withProperty(config6.build()).build();
    }

    private SpanEncoder() {
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // The cast throws ClassCastException when value is not a DocumentKindSerializers, so
        // passing any other type fails here before anything is written.
        DocumentKindSerializers documentKindSerializers = (DocumentKindSerializers) value;
        EncoderContext objectEncoderContext = (EncoderContext) context;
        // Fields are added in descriptor order, 1 to 6, and each getter is read once, at the
        // moment its field is added.
        objectEncoderContext.add(field1Descriptor, documentKindSerializers.getField1());
        objectEncoderContext.add(field2Descriptor, documentKindSerializers.getField2());
        // Field 3 has no getter call: it is always added with a null value. What lands in the
        // output for it depends only on how EncoderContext.add handles null.
        objectEncoderContext.add(field3Descriptor, null);
        objectEncoderContext.add(field4Descriptor, documentKindSerializers.getField4());
        objectEncoderContext.add(field5Descriptor, documentKindSerializers.getField5());
        objectEncoderContext.add(field6Descriptor, documentKindSerializers.getField6());
    }
}
