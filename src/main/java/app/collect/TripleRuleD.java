/*
 * Singleton encoder that builds three field descriptors during class initialization, each from a
 * looked-up name and a FieldOption tagged 1, 2 or 3 in order; encode passes its first argument to
 * r_2.a and casts the second to EncoderContext.
 */
package app.collect;

import app.strings.StringLookup;

public final class TripleRuleD implements d3.Encoder2 {
    /**
     * This instance is built while the descriptors are still null, as static initializers run top
     * to bottom, so the constructor must not read them.
     */
    static final TripleRuleD INSTANCE = new TripleRuleD();

    private static final d3.FieldDescriptor descriptor1;
    private static final d3.FieldDescriptor descriptor2;
    private static final d3.FieldDescriptor descriptor3;

    static {
        d3.FieldDescriptor.Builder builder1 = d3.FieldDescriptor.builder(StringLookup.get(52490));
        OptionBuilder option1 = new OptionBuilder();
        option1.setTag(1);
        descriptor1 = builder1.withOption(option1.build()).build();

        d3.FieldDescriptor.Builder builder2 = d3.FieldDescriptor.builder(StringLookup.get(52491));
        OptionBuilder option2 = new OptionBuilder();
        option2.setTag(2);
        descriptor2 = builder2.withOption(option2.build()).build();

        d3.FieldDescriptor.Builder builder3 = d3.FieldDescriptor.builder(StringLookup.get(52492));
        OptionBuilder option3 = new OptionBuilder();
        option3.setTag(3);
        descriptor3 = builder3.withOption(option3.build()).build();
    }

    private TripleRuleD() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        androidx.appcompat.app.r_2.a(obj);
        // The cast fails with ClassCastException if the second argument is not an EncoderContext.
        d3.EncoderContext objectEncoderContext = (d3.EncoderContext) obj2;
        // Always ends in a NullPointerException.
        throw null;
    }
}
