/*
 * Provides one shared encoder whose class initialization builds six field descriptors. Each pairs
 * a name fetched by numeric key through StringLookup with a property whose tag runs from 1 to 6 in
 * declaration order. encode passes the value to r_2.a, casts the context, then throws.
 */
package app.collect;

import app.strings.StringLookup;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

public final class SextupleRuleA implements ObjectEncoder {
    /**
     * Created before the static block assigns any descriptor, since static initializers run in
     * textual order.
     */
    static final SextupleRuleA INSTANCE = new SextupleRuleA();

    private static final FieldDescriptor descriptor1;
    private static final FieldDescriptor descriptor2;
    private static final FieldDescriptor descriptor3;
    private static final FieldDescriptor descriptor4;
    private static final FieldDescriptor descriptor5;
    private static final FieldDescriptor descriptor6;

    static {
        // If StringLookup.get or any builder step throws here, class initialization fails with
        // ExceptionInInitializerError, and later uses of the class fail with NoClassDefFoundError.
        FieldDescriptor.Builder builder1 = FieldDescriptor.builder(StringLookup.get(56058));
        OptionBuilder option1 = new OptionBuilder();
        option1.setTag(1);
        descriptor1 = builder1.withProperty(option1.build()).build();

        FieldDescriptor.Builder builder2 = FieldDescriptor.builder(StringLookup.get(56059));
        OptionBuilder option2 = new OptionBuilder();
        option2.setTag(2);
        descriptor2 = builder2.withProperty(option2.build()).build();

        FieldDescriptor.Builder builder3 = FieldDescriptor.builder(StringLookup.get(56060));
        OptionBuilder option3 = new OptionBuilder();
        option3.setTag(3);
        descriptor3 = builder3.withProperty(option3.build()).build();

        FieldDescriptor.Builder builder4 = FieldDescriptor.builder(StringLookup.get(56061));
        OptionBuilder option4 = new OptionBuilder();
        option4.setTag(4);
        descriptor4 = builder4.withProperty(option4.build()).build();

        FieldDescriptor.Builder builder5 = FieldDescriptor.builder(StringLookup.get(56062));
        OptionBuilder option5 = new OptionBuilder();
        option5.setTag(5);
        descriptor5 = builder5.withProperty(option5.build()).build();

        FieldDescriptor.Builder builder6 = FieldDescriptor.builder(StringLookup.get(56063));
        OptionBuilder option6 = new OptionBuilder();
        option6.setTag(6);
        descriptor6 = builder6.withProperty(option6.build()).build();
    }

    /**
     * Private, so apart from reflection only this class can construct it, and it does so once, for
     * INSTANCE.
     */
    private SextupleRuleA() {
    }

    @Override
    public final void encode(Object value, Object context) {
        // The value reaches r_2.a before the cast, so any exception from that call surfaces ahead
        // of a ClassCastException.
        androidx.appcompat.app.r_2.a(value);
        // context must be a d3.EncoderContext, or the cast throws ClassCastException first.
        d3.EncoderContext objectEncoderContext = (d3.EncoderContext) context;
        // Always ends in a NullPointerException.
        throw null;
    }
}
