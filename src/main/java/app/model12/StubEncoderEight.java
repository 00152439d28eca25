/*
 * Holds three FieldDescriptors built once at class initialization from StringLookup entries 5473
 * to 5475 with tags 1 to 3. Its single shared INSTANCE has an encode that passes the value to
 * r_2.a and casts the context to EncoderContext.
 */
package app.model12;

import app.encoding.EncoderContext;
import app.strings.StringLookup;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

public final class StubEncoderEight implements ObjectEncoder {

    static final StubEncoderEight INSTANCE = new StubEncoderEight();

    private static final FieldDescriptor keyOne;
    private static final FieldDescriptor keyTwo;
    private static final FieldDescriptor keyThree;

    static {
        FieldDescriptor.Builder fieldDescriptorBuilder = FieldDescriptor.builder(StringLookup.get(5473));
        // A new FieldConfigBuilder per field keeps each tag separate; keyOne gets entry 5473 and
        // tag 1, and keyThree gets 5475 and tag 3.
        FieldConfigBuilder configBuilder = new FieldConfigBuilder();
        configBuilder.setTag(1);
        keyOne = fieldDescriptorBuilder.withProperty(configBuilder.build()).build();

        fieldDescriptorBuilder = FieldDescriptor.builder(StringLookup.get(5474));
        configBuilder = new FieldConfigBuilder();
        configBuilder.setTag(2);
        keyTwo = fieldDescriptorBuilder.withProperty(configBuilder.build()).build();

        fieldDescriptorBuilder = FieldDescriptor.builder(StringLookup.get(5475));
        configBuilder = new FieldConfigBuilder();
        configBuilder.setTag(3);
        keyThree = fieldDescriptorBuilder.withProperty(configBuilder.build()).build();
    }

    private StubEncoderEight() {}

    @Override
    public void encode(Object value, Object context) {
        androidx.appcompat.app.r_2.a(value);
        // A context that is not an EncoderContext raises ClassCastException here.
        EncoderContext encoderContext = ((EncoderContext) context);

        throw null;
    }
}
