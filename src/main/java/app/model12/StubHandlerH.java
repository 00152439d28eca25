/*
 * Firebase ObjectEncoder that declares three named field descriptors, tagged 1 to 3, and is used
 * through a single shared instance. The names come from StringLookup ids 23212 to 23214 in tag
 * order.
 */
package app.model12;

import app.strings.StringLookup;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

public final class StubHandlerH implements ObjectEncoder {
    /**
     * The descriptors are built once when the class loads, and each tag is distinct.
     */
    private static final FieldDescriptor keyOne = FieldDescriptor.builder(StringLookup.lookup(23212)).withProperty(new FieldConfigBuilder().setTag(1).build()).build();
    private static final FieldDescriptor keyTwo = FieldDescriptor.builder(StringLookup.lookup(23213)).withProperty(new FieldConfigBuilder().setTag(2).build()).build();
    private static final FieldDescriptor keyThree = FieldDescriptor.builder(StringLookup.lookup(23214)).withProperty(new FieldConfigBuilder().setTag(3).build()).build();

    /**
     * Declared last, so the three descriptors are initialized before this instance.
     */
    static final StubHandlerH INSTANCE = new StubHandlerH();

    /**
     * Private, so INSTANCE is the only instance.
     */
    private StubHandlerH() {
    }

    @Override
    public void encode(Object input, Object ctx) {
        androidx.appcompat.app.r_2.a(input);
        // A context of any other type throws ClassCastException.
        d3.d encoder = (d3.d) ctx;
        throw null;
    }
}
