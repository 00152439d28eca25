/*
 * Singleton d3.c whose static block builds descriptor1 from a StringLookup string and a
 * FieldTagBuilder tagged 1, chained through d3.b_2.a, b and a.
 */
package app.model12;

import androidx.appcompat.app.r_2;
import app.strings.StringLookup;

public final class FieldDescriptors1B implements d3.c {
    /**
     * Built ahead of the static block, since initializers run top to bottom; the private
     * constructor never touches descriptor1, so this ordering is fine.
     */
    static final FieldDescriptors1B INSTANCE = new FieldDescriptors1B();
    private static final d3.b_2 descriptor1;

    static {
        d3.b_2.b_3 builder1 = d3.b_2.a(StringLookup.lookup(29129));
        FieldTagBuilder tag1 = new FieldTagBuilder();
        tag1.tag(1);
        descriptor1 = builder1.b(tag1.build()).a();
    }

    private FieldDescriptors1B() {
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
