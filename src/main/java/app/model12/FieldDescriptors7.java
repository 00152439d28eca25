/*
 * Singleton d3.c whose static block builds seven descriptors in sequence; each takes a
 * StringLookup string into d3.b_2.a, a FieldTagBuilder with the matching tag into b, and a to
 * produce the stored value.
 */
package app.model12;

import androidx.appcompat.app.r_2;
import app.strings.StringLookup;

public final class FieldDescriptors7 implements d3.c {
    /**
     * Built before the static block, since static initializers run in textual order; the private
     * constructor reads none of the seven descriptors.
     */
    static final FieldDescriptors7 INSTANCE = new FieldDescriptors7();
    private static final d3.b_2 descriptor1;
    private static final d3.b_2 descriptor2;
    private static final d3.b_2 descriptor3;
    private static final d3.b_2 descriptor4;
    private static final d3.b_2 descriptor5;
    private static final d3.b_2 descriptor6;
    private static final d3.b_2 descriptor7;

    static {
        // Every block uses the same four steps: look up the string, create a FieldTagBuilder, set
        // its tag, then chain b and a into the field.
        d3.b_2.b_3 builder1 = d3.b_2.a(StringLookup.lookup(31771));
        FieldTagBuilder tag1 = new FieldTagBuilder();
        tag1.tag(1);
        descriptor1 = builder1.b(tag1.build()).a();
        // Keys run from 31771 to 31777, each one above the last, alongside tags 1 to 7.
        d3.b_2.b_3 builder2 = d3.b_2.a(StringLookup.lookup(31772));
        FieldTagBuilder tag2 = new FieldTagBuilder();
        tag2.tag(2);
        descriptor2 = builder2.b(tag2.build()).a();
        d3.b_2.b_3 builder3 = d3.b_2.a(StringLookup.lookup(31773));
        FieldTagBuilder tag3 = new FieldTagBuilder();
        tag3.tag(3);
        descriptor3 = builder3.b(tag3.build()).a();
        // Fourth block: key 31774 paired with tag 4.
        d3.b_2.b_3 builder4 = d3.b_2.a(StringLookup.lookup(31774));
        FieldTagBuilder tag4 = new FieldTagBuilder();
        tag4.tag(4);
        descriptor4 = builder4.b(tag4.build()).a();
        d3.b_2.b_3 builder5 = d3.b_2.a(StringLookup.lookup(31775));
        FieldTagBuilder tag5 = new FieldTagBuilder();
        tag5.tag(5);
        descriptor5 = builder5.b(tag5.build()).a();
        // Sixth block: key 31776 paired with tag 6.
        d3.b_2.b_3 builder6 = d3.b_2.a(StringLookup.lookup(31776));
        FieldTagBuilder tag6 = new FieldTagBuilder();
        tag6.tag(6);
        descriptor6 = builder6.b(tag6.build()).a();
        // The seventh block ends the sequence with key 31777 and tag 7.
        d3.b_2.b_3 builder7 = d3.b_2.a(StringLookup.lookup(31777));
        FieldTagBuilder tag7 = new FieldTagBuilder();
        tag7.tag(7);
        descriptor7 = builder7.b(tag7.build()).a();
    }

    /**
     * Private, so INSTANCE is the only object of this class created here.
     */
    private FieldDescriptors7() {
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
