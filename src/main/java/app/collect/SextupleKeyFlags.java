/*
 * Keeps one shared ObjectEncoder whose class initializer builds six field descriptors, each named
 * through StringLookup and given a tag from 1 to 6 by its own OptionBuilder. The lookup ids are
 * consecutive, so each id and its tag advance together. Its encode passes the value to r_2.a,
 * casts the context and then throws a NullPointerException without writing any of the six fields.
 */
package app.collect;

import app.strings.StringLookup;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * Encoder declaring six tagged field descriptors.
 */
public final class SextupleKeyFlags implements ObjectEncoder {

    /** Encoder instance for {@link SextupleKeyFlags}. */
    static final SextupleKeyFlags INSTANCE = new SextupleKeyFlags();

    private static final FieldDescriptor keyOne;

    private static final FieldDescriptor keyTwo;

    private static final FieldDescriptor keyThree;

    private static final FieldDescriptor keyFour;

    private static final FieldDescriptor keyFive;

    private static final FieldDescriptor keySix;

    static {
        // Static fields initialise in textual order, so INSTANCE is already built while all six
        // descriptors are still null; its empty constructor reads none of them.
        FieldDescriptor.Builder builderOne = FieldDescriptor.builder(StringLookup.lookup(21653));
        // Each descriptor gets a fresh OptionBuilder, so a tag set for one descriptor cannot carry
        // over into the next.
        OptionBuilder optionOne = new OptionBuilder();
        optionOne.setTag(1);
        keyOne = builderOne.withProperty(optionOne.build()).build();
        FieldDescriptor.Builder builderTwo = FieldDescriptor.builder(StringLookup.lookup(21654));
        OptionBuilder optionTwo = new OptionBuilder();
        optionTwo.setTag(2);
        keyTwo = builderTwo.withProperty(optionTwo.build()).build();
        FieldDescriptor.Builder builderThree = FieldDescriptor.builder(StringLookup.lookup(21655));
        OptionBuilder optionThree = new OptionBuilder();
        optionThree.setTag(3);
        keyThree = builderThree.withProperty(optionThree.build()).build();
        FieldDescriptor.Builder builderFour = FieldDescriptor.builder(StringLookup.lookup(21656));
        OptionBuilder optionFour = new OptionBuilder();
        optionFour.setTag(4);
        keyFour = builderFour.withProperty(optionFour.build()).build();
        FieldDescriptor.Builder builderFive = FieldDescriptor.builder(StringLookup.lookup(21657));
        OptionBuilder optionFive = new OptionBuilder();
        optionFive.setTag(5);
        keyFive = builderFive.withProperty(optionFive.build()).build();
        // Worked pairing: the ids rise from 21653 alongside the tags, so 21658, which is 21653 +
        // 5, goes with tag 6.
        FieldDescriptor.Builder builderSix = FieldDescriptor.builder(StringLookup.lookup(21658));
        OptionBuilder optionSix = new OptionBuilder();
        optionSix.setTag(6);
        keySix = builderSix.withProperty(optionSix.build()).build();
    }

    /** Default constructor for {@link SextupleKeyFlags}. */
    private SextupleKeyFlags() {}

    @Override
    public final void encode(Object value, Object context) {
        androidx.appcompat.app.r_2.a(value);
        // A context of another type fails here with ClassCastException before the final throw;
        // null passes the cast.
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // Encoding is not supported for this type.
        throw null;
    }
}
