/*
 * Writes a RecordData object into an EncoderContext as fourteen named fields. The class
 * initializer builds one FieldDescriptor per field and stores them in static fields. Each
 * descriptor is named by a StringLookup entry from 5663 to 5676 and carries a tag from 1 to 14 in
 * the same order. encode then casts its two arguments and adds one value per descriptor in tag
 * order. The descriptors and the single INSTANCE are set once when the class is initialized, so
 * every call shares them.
 */
package app.model12;

import app.encoding.EncoderContext;
import app.strings.StringLookup;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import java.io.IOException;

public final class RecordEncoder implements ObjectEncoder {

    /**
     * The one shared encoder; the private constructor stops other code from making more. It is
     * created before the static block runs, which causes no harm because the constructor reads
     * none of the descriptors.
     */
    static final RecordEncoder INSTANCE = new RecordEncoder();

    /**
     * Descriptors for tags 1 through 14: keyN carries tag N and lookup entry 5662 + N, so keyEight
     * is entry 5670 with tag 8.
     */
    private static final FieldDescriptor keyOne;
    private static final FieldDescriptor keyTwo;
    private static final FieldDescriptor keyThree;
    private static final FieldDescriptor keyFour;
    private static final FieldDescriptor keyFive;
    private static final FieldDescriptor keySix;
    private static final FieldDescriptor keySeven;
    private static final FieldDescriptor keyEight;
    private static final FieldDescriptor keyNine;
    private static final FieldDescriptor keyTen;
    private static final FieldDescriptor keyEleven;
    private static final FieldDescriptor keyTwelve;
    private static final FieldDescriptor keyThirteen;
    private static final FieldDescriptor keyFourteen;

    static {
        // Each field gets a fresh FieldDescriptor.Builder and FieldConfigBuilder, so a tag set for
        // one field never carries into the next. If StringLookup.get or a build call throws here,
        // class initialization fails and later uses of the class fail as well.
        FieldDescriptor.Builder fieldDescriptorBuilder = FieldDescriptor.builder(StringLookup.get(5663));
        FieldConfigBuilder configBuilder = new FieldConfigBuilder();
        // Keep these tags in step with encode, which adds keyOne through keyFourteen so the tags
        // arrive as 1, 2, 3 up to 14.
        configBuilder.setTag(1);
        keyOne = fieldDescriptorBuilder.withProperty(configBuilder.build()).build();

        fieldDescriptorBuilder = FieldDescriptor.builder(StringLookup.get(5664));
        configBuilder = new FieldConfigBuilder();
        configBuilder.setTag(2);
        keyTwo = fieldDescriptorBuilder.withProperty(configBuilder.build()).build();

        fieldDescriptorBuilder = FieldDescriptor.builder(StringLookup.get(5665));
        configBuilder = new FieldConfigBuilder();
        configBuilder.setTag(3);
        keyThree = fieldDescriptorBuilder.withProperty(configBuilder.build()).build();

        fieldDescriptorBuilder = FieldDescriptor.builder(StringLookup.get(5666));
        configBuilder = new FieldConfigBuilder();
        configBuilder.setTag(4);
        keyFour = fieldDescriptorBuilder.withProperty(configBuilder.build()).build();

        fieldDescriptorBuilder = FieldDescriptor.builder(StringLookup.get(5667));
        configBuilder = new FieldConfigBuilder();
        configBuilder.setTag(5);
        keyFive = fieldDescriptorBuilder.withProperty(configBuilder.build()).build();

        fieldDescriptorBuilder = FieldDescriptor.builder(StringLookup.get(5668));
        configBuilder = new FieldConfigBuilder();
        configBuilder.setTag(6);
        keySix = fieldDescriptorBuilder.withProperty(configBuilder.build()).build();

        fieldDescriptorBuilder = FieldDescriptor.builder(StringLookup.get(5669));
        configBuilder = new FieldConfigBuilder();
        configBuilder.setTag(7);
        keySeven = fieldDescriptorBuilder.withProperty(configBuilder.build()).build();

        fieldDescriptorBuilder = FieldDescriptor.builder(StringLookup.get(5670));
        configBuilder = new FieldConfigBuilder();
        configBuilder.setTag(8);
        keyEight = fieldDescriptorBuilder.withProperty(configBuilder.build()).build();

        fieldDescriptorBuilder = FieldDescriptor.builder(StringLookup.get(5671));
        configBuilder = new FieldConfigBuilder();
        configBuilder.setTag(9);
        keyNine = fieldDescriptorBuilder.withProperty(configBuilder.build()).build();

        fieldDescriptorBuilder = FieldDescriptor.builder(StringLookup.get(5672));
        configBuilder = new FieldConfigBuilder();
        configBuilder.setTag(10);
        keyTen = fieldDescriptorBuilder.withProperty(configBuilder.build()).build();

        fieldDescriptorBuilder = FieldDescriptor.builder(StringLookup.get(5673));
        configBuilder = new FieldConfigBuilder();
        configBuilder.setTag(11);
        keyEleven = fieldDescriptorBuilder.withProperty(configBuilder.build()).build();

        fieldDescriptorBuilder = FieldDescriptor.builder(StringLookup.get(5674));
        configBuilder = new FieldConfigBuilder();
        configBuilder.setTag(12);
        keyTwelve = fieldDescriptorBuilder.withProperty(configBuilder.build()).build();

        fieldDescriptorBuilder = FieldDescriptor.builder(StringLookup.get(5675));
        configBuilder = new FieldConfigBuilder();
        configBuilder.setTag(13);
        keyThirteen = fieldDescriptorBuilder.withProperty(configBuilder.build()).build();

        fieldDescriptorBuilder = FieldDescriptor.builder(StringLookup.get(5676));
        configBuilder = new FieldConfigBuilder();
        configBuilder.setTag(14);
        keyFourteen = fieldDescriptorBuilder.withProperty(configBuilder.build()).build();
    }

    private RecordEncoder() {}

    @Override
    public void encode(Object value, Object context) throws IOException {
        // Both casts are checked only at run time: a value that is not a RecordData, or a context
        // that is not an EncoderContext, raises ClassCastException before any field is added.
        RecordData recordData = (RecordData) value;
        EncoderContext encoderContext = ((EncoderContext) context);

        // Each getter is read once per call and nothing is kept between calls, so a second encode
        // of a changed RecordData reflects the new values.
        encoderContext.add(keyOne, recordData.getName());
        encoderContext.add(keyTwo, recordData.getType());
        // Tags 3, 6 and 7 are always given null instead of a RecordData value, so their output
        // depends only on how EncoderContext.add handles a null value.
        encoderContext.add(keyThree, null);
        encoderContext.add(keyFour, recordData.getValue());
        encoderContext.add(keyFive, recordData.getStatus());
        encoderContext.add(keySix, null);
        encoderContext.add(keySeven, null);
        // From tag 8 onward every value comes from a getter again, with getId under tag 8 and
        // getTag under tag 14.
        encoderContext.add(keyEight, recordData.getId());
        encoderContext.add(keyNine, recordData.getExtra());
        encoderContext.add(keyTen, recordData.getOwner());
        encoderContext.add(keyEleven, recordData.getSize());
        encoderContext.add(keyTwelve, recordData.getRank());
        encoderContext.add(keyThirteen, recordData.getScore());
        encoderContext.add(keyFourteen, recordData.getTag());
    }
}
