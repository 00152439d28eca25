/*
 * Firebase ObjectEncoder that declares four named field descriptors, tagged 1 to 4, and is used
 * through a single shared instance. The names come from StringLookup ids 23622 to 23625, in tag
 * order.
 */
package app.model12;

import app.strings.StringLookup;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

public final class StubHandlerC implements ObjectEncoder {
    /**
     * The descriptors are static and built once when the class loads, and each tag is distinct.
     */
    private static final FieldDescriptor keyOne = FieldDescriptor.builder(StringLookup.lookup(23622)).withProperty(new FieldConfigBuilder().setTag(1).build()).build();
    private static final FieldDescriptor keyTwo = FieldDescriptor.builder(StringLookup.lookup(23623)).withProperty(new FieldConfigBuilder().setTag(2).build()).build();
    private static final FieldDescriptor keyThree = FieldDescriptor.builder(StringLookup.lookup(23624)).withProperty(new FieldConfigBuilder().setTag(3).build()).build();
    private static final FieldDescriptor keyFour = FieldDescriptor.builder(StringLookup.lookup(23625)).withProperty(new FieldConfigBuilder().setTag(4).build()).build();

    /**
     * Declared last, so the descriptors are initialized before this instance exists.
     */
    static final StubHandlerC INSTANCE = new StubHandlerC();

    /**
     * Private, so INSTANCE is the only instance.
     */
    private StubHandlerC() {
    }

    @Override
    public void encode(Object input, Object ctx) {
        androidx.appcompat.app.r_2.a(input);
        // A context of any other type throws ClassCastException.
        d3.d encoder = (d3.d) ctx;
        throw null;
    }
}
