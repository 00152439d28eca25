/*
 * Singleton d3.c whose static block builds four descriptors; for each, a looked-up string passes
 * through d3.b_2.a, a FieldTagBuilder tagged 1 to 4 passes through b, and a yields the field
 * value.
 */
package app.model12;

import androidx.appcompat.app.r_2;
import app.strings.StringLookup;

public final class FieldDescriptors4B implements d3.c {
    /**
     * Initialized ahead of the static block, since initializers follow textual order; the
     * constructor does not read the descriptors, so this ordering is harmless.
     */
    static final FieldDescriptors4B INSTANCE = new FieldDescriptors4B();
    private static final d3.b_2 descriptor1;
    private static final d3.b_2 descriptor2;
    private static final d3.b_2 descriptor3;
    private static final d3.b_2 descriptor4;

    static {
        d3.b_2.b_3 builder1 = d3.b_2.a(StringLookup.lookup(34685));
        FieldTagBuilder tag1 = new FieldTagBuilder();
        tag1.tag(1);
        descriptor1 = builder1.b(tag1.build()).a();
        // Lookup keys continue one past the previous block, 34686 with tag 2, keeping keys and
        // tags in parallel.
        d3.b_2.b_3 builder2 = d3.b_2.a(StringLookup.lookup(34686));
        FieldTagBuilder tag2 = new FieldTagBuilder();
        tag2.tag(2);
        descriptor2 = builder2.b(tag2.build()).a();
        d3.b_2.b_3 builder3 = d3.b_2.a(StringLookup.lookup(34687));
        FieldTagBuilder tag3 = new FieldTagBuilder();
        tag3.tag(3);
        descriptor3 = builder3.b(tag3.build()).a();
        // The last block uses key 34688 with tag 4.
        d3.b_2.b_3 builder4 = d3.b_2.a(StringLookup.lookup(34688));
        FieldTagBuilder tag4 = new FieldTagBuilder();
        tag4.tag(4);
        descriptor4 = builder4.b(tag4.build()).a();
    }

    /**
     * Private constructor leaves INSTANCE as the only object this code makes.
     */
    private FieldDescriptors4B() {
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
