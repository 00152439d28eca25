/*
 * Provides one shared encoder whose class initialization builds a single field descriptor from a
 * name fetched through StringLookup and a property tagged 1. encode passes the value to r_2.a,
 * casts the context, then throws.
 */
package app.collect;

import app.strings.StringLookup;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

public final class SingleRuleA implements ObjectEncoder {
    /**
     * Built before descriptor1 is assigned, because static initializers run in textual order.
     */
    static final SingleRuleA INSTANCE = new SingleRuleA();

    private static final FieldDescriptor descriptor1;

    static {
        FieldDescriptor.Builder builder1 = FieldDescriptor.builder(StringLookup.get(56026));
        OptionBuilder option1 = new OptionBuilder();
        option1.setTag(1);
        descriptor1 = builder1.withProperty(option1.build()).build();
    }

    private SingleRuleA() {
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
