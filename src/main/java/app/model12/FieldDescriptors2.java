/*
 * Singleton d3.c whose static block builds descriptor1 and descriptor2, each from its own
 * looked-up string and a FieldTagBuilder tagged 1 or 2, chained through d3.b_2.a, b and a.
 */
package app.model12;

import androidx.appcompat.app.r_2;
import app.strings.StringLookup;

public final class FieldDescriptors2 implements d3.c {
    /**
     * Initialized before the static block, since static initializers run in textual order; the
     * constructor reads neither descriptor.
     */
    static final FieldDescriptors2 INSTANCE = new FieldDescriptors2();
    private static final d3.b_2 descriptor1;
    private static final d3.b_2 descriptor2;

    static {
        d3.b_2.b_3 builder1 = d3.b_2.a(StringLookup.lookup(30136));
        FieldTagBuilder tag1 = new FieldTagBuilder();
        tag1.tag(1);
        descriptor1 = builder1.b(tag1.build()).a();
        // The second descriptor takes the next lookup key, 30137, with tag 2, so key order follows
        // tag order.
        d3.b_2.b_3 builder2 = d3.b_2.a(StringLookup.lookup(30137));
        FieldTagBuilder tag2 = new FieldTagBuilder();
        tag2.tag(2);
        descriptor2 = builder2.b(tag2.build()).a();
    }

    private FieldDescriptors2() {
        super();
    }

    @Override
    public final void a(Object value, Object target) {
        r_2.a(value);
        d3.d context = (d3.d) target;
        // Always throws a NullPointerException.
        throw null;
    }
}
