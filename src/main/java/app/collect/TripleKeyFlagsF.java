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
public final class TripleKeyFlagsF implements ObjectEncoder {

    /** Encoder instance for {@link TripleKeyFlagsF}. */
    static final TripleKeyFlagsF INSTANCE = new TripleKeyFlagsF();

    private static final FieldDescriptor keyOne;

    private static final FieldDescriptor keyTwo;

    private static final FieldDescriptor keyThree;

    static {
        // INSTANCE is created before this block because static fields initialise in textual order;
        // its empty constructor does not depend on the descriptors.
        FieldDescriptor.Builder builderOne = FieldDescriptor.builder(StringLookup.lookup(19594));
        OptionBuilder optionOne = new OptionBuilder();
        optionOne.setTag(1);
        keyOne = builderOne.withProperty(optionOne.build()).build();
        FieldDescriptor.Builder builderTwo = FieldDescriptor.builder(StringLookup.lookup(19595));
        OptionBuilder optionTwo = new OptionBuilder();
        optionTwo.setTag(2);
        keyTwo = builderTwo.withProperty(optionTwo.build()).build();
        // Ids rise in step with the tags: 19594 goes with tag 1, 19595 with tag 2 and 19596 with
        // tag 3.
        FieldDescriptor.Builder builderThree = FieldDescriptor.builder(StringLookup.lookup(19596));
        OptionBuilder optionThree = new OptionBuilder();
        optionThree.setTag(3);
        keyThree = builderThree.withProperty(optionThree.build()).build();
    }

    /** Default constructor for {@link TripleKeyFlagsF}. */
    private TripleKeyFlagsF() {}

    @Override
    public final void encode(Object value, Object context) {
        androidx.appcompat.app.r_2.a(value);
        // Any other context type stops here with ClassCastException before the throw.
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // Encoding is not supported for this type.
        throw null;
    }
}
