/*
 * Provides one shared encoder whose class initialization builds two field descriptors. Each
 * descriptor pairs a name fetched by numeric key through StringLookup with a property tagged 1 or
 * 2. encode passes the value to r_2.a, casts the context, then throws.
 */
package app.collect;

import app.strings.StringLookup;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

public final class PairRuleA implements ObjectEncoder {
    /**
     * Runs before the static block, since static initializers execute in textual order, so the
     * empty constructor sees both descriptors still null.
     */
    static final PairRuleA INSTANCE = new PairRuleA();

    private static final FieldDescriptor descriptor1;
    private static final FieldDescriptor descriptor2;

    static {
        FieldDescriptor.Builder builder1 = FieldDescriptor.builder(StringLookup.get(55825));
        OptionBuilder option1 = new OptionBuilder();
        option1.setTag(1);
        descriptor1 = builder1.withProperty(option1.build()).build();

        FieldDescriptor.Builder builder2 = FieldDescriptor.builder(StringLookup.get(55826));
        OptionBuilder option2 = new OptionBuilder();
        option2.setTag(2);
        descriptor2 = builder2.withProperty(option2.build()).build();
    }

    private PairRuleA() {
    }

    @Override
    public final void encode(Object value, Object context) {
        androidx.appcompat.app.r_2.a(value);
        // context must be a d3.EncoderContext, or the cast throws ClassCastException first.
        d3.EncoderContext objectEncoderContext = (d3.EncoderContext) context;
        // Always ends in a NullPointerException.
        throw null;
    }
}
