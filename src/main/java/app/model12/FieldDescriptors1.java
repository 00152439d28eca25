/*
 * Singleton implementing d3.c; on class initialization it builds descriptor1 by passing a
 * looked-up string to d3.b_2.a, handing b a FieldTagBuilder result tagged 1, and finishing with a.
 */
package app.model12;

import androidx.appcompat.app.r_2;
import app.strings.StringLookup;

public final class FieldDescriptors1 implements d3.c {
    /**
     * Created before the static block runs, because static initializers execute in textual order;
     * the constructor reads no descriptor, so that order does no harm.
     */
    static final FieldDescriptors1 INSTANCE = new FieldDescriptors1();
    private static final d3.b_2 descriptor1;

    static {
        d3.b_2.b_3 builder1 = d3.b_2.a(StringLookup.lookup(31799));
        FieldTagBuilder tag1 = new FieldTagBuilder();
        tag1.tag(1);
        descriptor1 = builder1.b(tag1.build()).a();
    }

    private FieldDescriptors1() {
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
