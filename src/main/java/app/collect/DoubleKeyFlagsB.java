/*
 * Keeps one shared ObjectEncoder whose class initializer builds two field descriptors, named
 * through StringLookup and tagged 1 and 2. Its encode passes the value to r_2.a, casts the context
 * and then throws a NullPointerException without writing either field.
 */
package app.collect;

import app.strings.StringLookup;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/** Encoder declaring two tagged field descriptors. */
public final class DoubleKeyFlagsB implements ObjectEncoder {

    /** Encoder instance for {@link DoubleKeyFlagsB}. */
    static final DoubleKeyFlagsB INSTANCE = new DoubleKeyFlagsB();

    private static final FieldDescriptor keyOne;

    private static final FieldDescriptor keyTwo;

    static {
        // INSTANCE is created before this block runs, because static fields initialise in textual
        // order; the empty constructor leaves both descriptors untouched.
        FieldDescriptor.Builder builderOne = FieldDescriptor.builder(StringLookup.lookup(18087));
        OptionBuilder optionOne = new OptionBuilder();
        optionOne.setTag(1);
        keyOne = builderOne.withProperty(optionOne.build()).build();
        FieldDescriptor.Builder builderTwo = FieldDescriptor.builder(StringLookup.lookup(18088));
        OptionBuilder optionTwo = new OptionBuilder();
        optionTwo.setTag(2);
        keyTwo = builderTwo.withProperty(optionTwo.build()).build();
    }

    /** Default constructor for {@link DoubleKeyFlagsB}. */
    private DoubleKeyFlagsB() {}

    @Override
    public final void encode(Object value, Object context) {
        androidx.appcompat.app.r_2.a(value);
        // A non-ObjectEncoderContext argument fails this cast with ClassCastException before the
        // final throw; a null context passes it.
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // Encoding is not supported for this type.
        throw null;
    }
}
