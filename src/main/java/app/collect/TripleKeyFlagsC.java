/*
 * Keeps one shared ObjectEncoder whose class initializer builds three field descriptors, named
 * through StringLookup and tagged 1 to 3 by separate OptionBuilders. Its encode passes the value
 * to r_2.a, casts the context and then throws a NullPointerException without writing any field.
 */
package app.collect;

import app.strings.StringLookup;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/** Encoder declaring three tagged field descriptors. */
public final class TripleKeyFlagsC implements ObjectEncoder {

    /** Encoder instance for {@link TripleKeyFlagsC}. */
    static final TripleKeyFlagsC INSTANCE = new TripleKeyFlagsC();

    private static final FieldDescriptor keyOne;

    private static final FieldDescriptor keyTwo;

    private static final FieldDescriptor keyThree;

    static {
        // Static fields initialise in textual order, so INSTANCE exists here while keyOne to
        // keyThree are still null; nothing in the constructor reads them.
        FieldDescriptor.Builder builderOne = FieldDescriptor.builder(StringLookup.lookup(17436));
        OptionBuilder optionOne = new OptionBuilder();
        optionOne.setTag(1);
        keyOne = builderOne.withProperty(optionOne.build()).build();
        FieldDescriptor.Builder builderTwo = FieldDescriptor.builder(StringLookup.lookup(17437));
        OptionBuilder optionTwo = new OptionBuilder();
        optionTwo.setTag(2);
        keyTwo = builderTwo.withProperty(optionTwo.build()).build();
        // Each id is the base id plus the tag minus one: 17436 goes with tag 1, 17437 with tag 2
        // and 17438 with tag 3.
        FieldDescriptor.Builder builderThree = FieldDescriptor.builder(StringLookup.lookup(17438));
        OptionBuilder optionThree = new OptionBuilder();
        optionThree.setTag(3);
        keyThree = builderThree.withProperty(optionThree.build()).build();
    }

    /** Default constructor for {@link TripleKeyFlagsC}. */
    private TripleKeyFlagsC() {}

    @Override
    public final void encode(Object value, Object context) {
        androidx.appcompat.app.r_2.a(value);
        // A context of another type raises ClassCastException here, ahead of the final throw.
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // Encoding is not supported for this type.
        throw null;
    }
}
