/*
 * Sets up five FieldDescriptors once, when the class is initialized, and exposes one shared
 * INSTANCE. Each descriptor is named by a StringLookup entry from 6930 to 6934 and carries a tag
 * from 1 to 5 in the same order. encode passes the value to r_2.a and then casts the context to
 * EncoderContext.
 */
package app.model12;

import app.encoding.EncoderContext;
import app.strings.StringLookup;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

public final class StubEncoderOne implements ObjectEncoder {

    /**
     * The single shared encoder; the private constructor keeps any other instance from being made.
     */
    static final StubEncoderOne INSTANCE = new StubEncoderOne();

    /**
     * keyN carries tag N and lookup entry 6929 + N, so keyFour is entry 6933 with tag 4.
     */
    private static final FieldDescriptor keyOne;
    private static final FieldDescriptor keyTwo;
    private static final FieldDescriptor keyThree;
    private static final FieldDescriptor keyFour;
    private static final FieldDescriptor keyFive;

    static {
        FieldDescriptor.Builder fieldDescriptorBuilder = FieldDescriptor.builder(StringLookup.get(6930));
        // Each field starts from a fresh builder pair, so no tag leaks from one descriptor into
        // the next. A throw from StringLookup.get here fails class initialization.
        FieldConfigBuilder configBuilder = new FieldConfigBuilder();
        configBuilder.setTag(1);
        keyOne = fieldDescriptorBuilder.withProperty(configBuilder.build()).build();

        fieldDescriptorBuilder = FieldDescriptor.builder(StringLookup.get(6931));
        configBuilder = new FieldConfigBuilder();
        configBuilder.setTag(2);
        keyTwo = fieldDescriptorBuilder.withProperty(configBuilder.build()).build();

        fieldDescriptorBuilder = FieldDescriptor.builder(StringLookup.get(6932));
        configBuilder = new FieldConfigBuilder();
        configBuilder.setTag(3);
        keyThree = fieldDescriptorBuilder.withProperty(configBuilder.build()).build();

        fieldDescriptorBuilder = FieldDescriptor.builder(StringLookup.get(6933));
        configBuilder = new FieldConfigBuilder();
        configBuilder.setTag(4);
        keyFour = fieldDescriptorBuilder.withProperty(configBuilder.build()).build();

        fieldDescriptorBuilder = FieldDescriptor.builder(StringLookup.get(6934));
        configBuilder = new FieldConfigBuilder();
        configBuilder.setTag(5);
        keyFive = fieldDescriptorBuilder.withProperty(configBuilder.build()).build();
    }

    private StubEncoderOne() {}

    @Override
    public void encode(Object value, Object context) {
        androidx.appcompat.app.r_2.a(value);
        // A context that is not an EncoderContext raises ClassCastException.
        EncoderContext encoderContext = ((EncoderContext) context);

        throw null;
    }
}
