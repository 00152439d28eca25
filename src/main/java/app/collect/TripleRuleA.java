/*
 * Provides one shared encoder whose class initialization builds three field descriptors. Each
 * pairs a name fetched by numeric key through StringLookup with a property whose tag is 1, 2 or 3.
 * encode passes the value to r_2.a, casts the context, then throws.
 */
package app.collect;

import app.strings.StringLookup;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

public final class TripleRuleA implements ObjectEncoder {
    /**
     * Created before the static block assigns the descriptors, since static initializers run in
     * textual order.
     */
    static final TripleRuleA INSTANCE = new TripleRuleA();

    private static final FieldDescriptor descriptor1;
    private static final FieldDescriptor descriptor2;
    private static final FieldDescriptor descriptor3;

    static {
        FieldDescriptor.Builder builder1 = FieldDescriptor.builder(StringLookup.get(54164));
        OptionBuilder option1 = new OptionBuilder();
        option1.setTag(1);
        descriptor1 = builder1.withProperty(option1.build()).build();

        FieldDescriptor.Builder builder2 = FieldDescriptor.builder(StringLookup.get(54165));
        OptionBuilder option2 = new OptionBuilder();
        option2.setTag(2);
        descriptor2 = builder2.withProperty(option2.build()).build();

        // Keys rise by one per field in step with the tags, so the third key carries tag 3.
        FieldDescriptor.Builder builder3 = FieldDescriptor.builder(StringLookup.get(54166));
        OptionBuilder option3 = new OptionBuilder();
        option3.setTag(3);
        descriptor3 = builder3.withProperty(option3.build()).build();
    }

    private TripleRuleA() {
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
