package app.collect;

import app.strings.StringLookup;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/** Encoder declaring one tagged field descriptor. */
public final class SingleKeyFlagsB implements ObjectEncoder {

    /** Encoder instance for {@link SingleKeyFlagsB}. */
    static final SingleKeyFlagsB INSTANCE = new SingleKeyFlagsB();

    /**
     * Assigned in the static block below, after INSTANCE is created, so the constructor runs while
     * this is still null.
     */
    private static final FieldDescriptor keyOne;

    static {
        // The only descriptor carries tag 1, and its name comes from lookup entry 17423.
        FieldDescriptor.Builder builderOne = FieldDescriptor.builder(StringLookup.lookup(17423));
        OptionBuilder optionOne = new OptionBuilder();
        optionOne.setTag(1);
        keyOne = builderOne.withProperty(optionOne.build()).build();
    }

    /** Default constructor for {@link SingleKeyFlagsB}. */
    private SingleKeyFlagsB() {}

    /**
     * Never returns normally, because the last statement always throws.
     */
    @Override
    public final void encode(Object value, Object context) {
        androidx.appcompat.app.r_2.a(value);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // Encoding is not supported for this type.
        throw null;
    }
}
