/*
 * Holds three FieldDescriptors built once at class initialization from StringLookup entries 7035
 * to 7037 with tags 1 to 3. Its single shared INSTANCE has an encode that passes the value to
 * r_2.a and casts the context to EncoderContext.
 */
package app.model12;

import app.encoding.EncoderContext;
import app.strings.StringLookup;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

public final class StubEncoderFive implements ObjectEncoder {

    static final StubEncoderFive INSTANCE = new StubEncoderFive();

    private static final FieldDescriptor keyOne;
    private static final FieldDescriptor keyTwo;
    private static final FieldDescriptor keyThree;

    static {
        FieldDescriptor.Builder fieldDescriptorBuilder = FieldDescriptor.builder(StringLookup.get(7035));
        // A new FieldConfigBuilder per field keeps each tag separate; keyOne gets entry 7035 and
        // tag 1, and keyThree gets 7037 and tag 3.
        FieldConfigBuilder configBuilder = new FieldConfigBuilder();
        configBuilder.setTag(1);
        keyOne = fieldDescriptorBuilder.withProperty(configBuilder.build()).build();

        fieldDescriptorBuilder = FieldDescriptor.builder(StringLookup.get(7036));
        configBuilder = new FieldConfigBuilder();
        configBuilder.setTag(2);
        keyTwo = fieldDescriptorBuilder.withProperty(configBuilder.build()).build();

        fieldDescriptorBuilder = FieldDescriptor.builder(StringLookup.get(7037));
        configBuilder = new FieldConfigBuilder();
        configBuilder.setTag(3);
        keyThree = fieldDescriptorBuilder.withProperty(configBuilder.build()).build();
    }

    private StubEncoderFive() {}

    @Override
    public void encode(Object value, Object context) {
        androidx.appcompat.app.r_2.a(value);
        // A context that is not an EncoderContext raises ClassCastException here.
        EncoderContext encoderContext = ((EncoderContext) context);

        throw null;
    }
}
