/*
 * Singleton encoder that, at class load, builds six field descriptors from looked-up names, each
 * with a FieldOption tagged 1 to 6 in declaration order; encode hands its first argument to r_2.a
 * and casts the second to EncoderContext.
 */
package app.collect;

import app.strings.StringLookup;

public final class SextupleRuleB implements d3.Encoder2 {
    /**
     * Static initializers run top to bottom, so this instance exists before any descriptor is set
     * and its constructor must leave them alone.
     */
    static final SextupleRuleB INSTANCE = new SextupleRuleB();

    private static final d3.FieldDescriptor descriptor1;
    private static final d3.FieldDescriptor descriptor2;
    private static final d3.FieldDescriptor descriptor3;
    private static final d3.FieldDescriptor descriptor4;
    private static final d3.FieldDescriptor descriptor5;
    private static final d3.FieldDescriptor descriptor6;

    static {
        // Should a lookup or descriptor build throw here, the class fails to initialize with
        // ExceptionInInitializerError and every later use gets NoClassDefFoundError.
        d3.FieldDescriptor.Builder builder1 = d3.FieldDescriptor.builder(StringLookup.get(52497));
        OptionBuilder option1 = new OptionBuilder();
        option1.setTag(1);
        descriptor1 = builder1.withOption(option1.build()).build();

        // Each field builds its option from its own OptionBuilder, so tags do not carry over; keys
        // 52497 to 52502 step by one with tags 1 to 6.
        d3.FieldDescriptor.Builder builder2 = d3.FieldDescriptor.builder(StringLookup.get(52498));
        OptionBuilder option2 = new OptionBuilder();
        option2.setTag(2);
        descriptor2 = builder2.withOption(option2.build()).build();

        d3.FieldDescriptor.Builder builder3 = d3.FieldDescriptor.builder(StringLookup.get(52499));
        OptionBuilder option3 = new OptionBuilder();
        option3.setTag(3);
        descriptor3 = builder3.withOption(option3.build()).build();

        d3.FieldDescriptor.Builder builder4 = d3.FieldDescriptor.builder(StringLookup.get(52500));
        OptionBuilder option4 = new OptionBuilder();
        option4.setTag(4);
        descriptor4 = builder4.withOption(option4.build()).build();

        d3.FieldDescriptor.Builder builder5 = d3.FieldDescriptor.builder(StringLookup.get(52501));
        OptionBuilder option5 = new OptionBuilder();
        option5.setTag(5);
        descriptor5 = builder5.withOption(option5.build()).build();

        d3.FieldDescriptor.Builder builder6 = d3.FieldDescriptor.builder(StringLookup.get(52502));
        OptionBuilder option6 = new OptionBuilder();
        option6.setTag(6);
        descriptor6 = builder6.withOption(option6.build()).build();
    }

    private SextupleRuleB() {
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        androidx.appcompat.app.r_2.a(obj);
        // The cast throws ClassCastException if the second argument is not an EncoderContext.
        d3.EncoderContext objectEncoderContext = (d3.EncoderContext) obj2;
        // Always ends in a NullPointerException.
        throw null;
    }
}
