/*
 * Firebase ObjectEncoder that declares five named field descriptors, tagged 1 to 5, and is used
 * through a single shared instance. The names come from StringLookup ids 23651 to 23655, one per
 * tag in order.
 */
package app.model12;

import app.strings.StringLookup;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

public final class StubHandlerE implements ObjectEncoder {
    /**
     * The descriptors are built once when the class loads, and each tag is distinct so no two
     * fields share a number.
     */
    private static final FieldDescriptor keyOne = FieldDescriptor.builder(StringLookup.lookup(23651)).withProperty(new FieldConfigBuilder().setTag(1).build()).build();
    private static final FieldDescriptor keyTwo = FieldDescriptor.builder(StringLookup.lookup(23652)).withProperty(new FieldConfigBuilder().setTag(2).build()).build();
    private static final FieldDescriptor keyThree = FieldDescriptor.builder(StringLookup.lookup(23653)).withProperty(new FieldConfigBuilder().setTag(3).build()).build();
    private static final FieldDescriptor keyFour = FieldDescriptor.builder(StringLookup.lookup(23654)).withProperty(new FieldConfigBuilder().setTag(4).build()).build();
    private static final FieldDescriptor keyFive = FieldDescriptor.builder(StringLookup.lookup(23655)).withProperty(new FieldConfigBuilder().setTag(5).build()).build();

    /**
     * Declared after the descriptors, so they are initialized before this instance.
     */
    static final StubHandlerE INSTANCE = new StubHandlerE();

    /**
     * Private, so INSTANCE is the only instance.
     */
    private StubHandlerE() {
    }

    @Override
    public void encode(Object input, Object ctx) {
        androidx.appcompat.app.r_2.a(input);
        // A context of any other type throws ClassCastException.
        d3.d encoder = (d3.d) ctx;
        throw null;
    }
}
