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
public final class DoubleKeyFlagsE implements ObjectEncoder {

    /** Encoder instance for {@link DoubleKeyFlagsE}. */
    static final DoubleKeyFlagsE INSTANCE = new DoubleKeyFlagsE();

    private static final FieldDescriptor keyOne;

    private static final FieldDescriptor keyTwo;

    static {
        // INSTANCE is already built by the time this block runs, since static fields initialise in
        // textual order; its empty constructor reads neither descriptor.
        FieldDescriptor.Builder builderOne = FieldDescriptor.builder(StringLookup.lookup(22886));
        OptionBuilder optionOne = new OptionBuilder();
        optionOne.setTag(1);
        keyOne = builderOne.withProperty(optionOne.build()).build();
        FieldDescriptor.Builder builderTwo = FieldDescriptor.builder(StringLookup.lookup(22887));
        OptionBuilder optionTwo = new OptionBuilder();
        optionTwo.setTag(2);
        keyTwo = builderTwo.withProperty(optionTwo.build()).build();
    }

    /** Default constructor for {@link DoubleKeyFlagsE}. */
    private DoubleKeyFlagsE() {}

    @Override
    public final void encode(Object value, Object context) {
        androidx.appcompat.app.r_2.a(value);
        // Any context type other than ObjectEncoderContext raises ClassCastException here, before
        // the throw; a null context passes the cast.
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // Encoding is not supported for this type.
        throw null;
    }
}
