/*
 * Writes a Kind object into an EncoderContext as three fields: getKey under the descriptor tagged
 * 1, getValue under tag 2 and getLabel under tag 3. The descriptors are built once at class
 * initialization from StringLookup entries 5373 to 5375. All calls share them through the single
 * INSTANCE.
 */
package app.model12;

import app.encoding.EncoderContext;
import app.strings.StringLookup;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import java.io.IOException;

public final class StubEncoderSix implements ObjectEncoder {

    static final StubEncoderSix INSTANCE = new StubEncoderSix();

    private static final FieldDescriptor keyOne;
    private static final FieldDescriptor keyTwo;
    private static final FieldDescriptor keyThree;

    static {
        FieldDescriptor.Builder fieldDescriptorBuilder = FieldDescriptor.builder(StringLookup.get(5373));
        // A fresh FieldConfigBuilder for each field keeps the tags 1, 2 and 3 apart.
        FieldConfigBuilder configBuilder = new FieldConfigBuilder();
        configBuilder.setTag(1);
        keyOne = fieldDescriptorBuilder.withProperty(configBuilder.build()).build();

        fieldDescriptorBuilder = FieldDescriptor.builder(StringLookup.get(5374));
        configBuilder = new FieldConfigBuilder();
        configBuilder.setTag(2);
        keyTwo = fieldDescriptorBuilder.withProperty(configBuilder.build()).build();

        fieldDescriptorBuilder = FieldDescriptor.builder(StringLookup.get(5375));
        configBuilder = new FieldConfigBuilder();
        configBuilder.setTag(3);
        keyThree = fieldDescriptorBuilder.withProperty(configBuilder.build()).build();
    }

    private StubEncoderSix() {}

    @Override
    public void encode(Object value, Object context) throws IOException {
        // A value that is not a Kind, or a context that is not an EncoderContext, raises
        // ClassCastException before anything is added.
        Kind kind = (Kind) value;
        EncoderContext encoderContext = ((EncoderContext) context);

        // Fields are added in tag order, and each getter is read once per call.
        encoderContext.add(keyOne, kind.getKey());
        encoderContext.add(keyTwo, kind.getValue());
        encoderContext.add(keyThree, kind.getLabel());
    }
}
