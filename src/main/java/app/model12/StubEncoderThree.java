/*
 * Holds two FieldDescriptors built once at class initialization, from StringLookup entries 7648
 * and 7649 with tags 1 and 2. Its single shared INSTANCE has an encode that passes the value to
 * r_2.a and casts the context to EncoderContext.
 */
package app.model12;

import app.encoding.EncoderContext;
import app.strings.StringLookup;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

public final class StubEncoderThree implements ObjectEncoder {

    static final StubEncoderThree INSTANCE = new StubEncoderThree();

    private static final FieldDescriptor keyOne;
    private static final FieldDescriptor keyTwo;

    static {
        FieldDescriptor.Builder fieldDescriptorBuilder = FieldDescriptor.builder(StringLookup.get(7648));
        // A fresh FieldConfigBuilder for each field keeps tag 1 on keyOne and tag 2 on keyTwo.
        FieldConfigBuilder configBuilder = new FieldConfigBuilder();
        configBuilder.setTag(1);
        keyOne = fieldDescriptorBuilder.withProperty(configBuilder.build()).build();

        fieldDescriptorBuilder = FieldDescriptor.builder(StringLookup.get(7649));
        configBuilder = new FieldConfigBuilder();
        configBuilder.setTag(2);
        keyTwo = fieldDescriptorBuilder.withProperty(configBuilder.build()).build();
    }

    private StubEncoderThree() {}

    @Override
    public void encode(Object value, Object context) {
        androidx.appcompat.app.r_2.a(value);
        // A context that is not an EncoderContext raises ClassCastException here.
        EncoderContext encoderContext = ((EncoderContext) context);

        throw null;
    }
}
