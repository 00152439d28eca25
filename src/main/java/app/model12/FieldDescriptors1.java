/*
 * Singleton object encoder whose static block builds one field descriptor when the class loads.
 * The descriptor is named by a string looked up by numeric id and carries a tag of 1 as a
 * property.
 */
package app.model12;

import androidx.appcompat.app.r_2;
import app.strings.StringLookup;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

public final class FieldDescriptors1 implements ObjectEncoder {
    static final FieldDescriptors1 INSTANCE = new FieldDescriptors1();
    private static final FieldDescriptor descriptor1;

    static {
        // The name comes from the lookup table. The tag is built separately and attached with
        // withProperty before the final build.
        FieldDescriptor.Builder builder1 = FieldDescriptor.builder(StringLookup.lookup(31799));
        FieldTagBuilder tag1 = new FieldTagBuilder();
        tag1.tag(1);
        descriptor1 = builder1.withProperty(tag1.build()).build();
    }

    private FieldDescriptors1() {
        super();
    }

    @Override
    public final void encode(Object value, Object target) {
        r_2.a(value);
        d3.d context = (d3.d) target;
        // Always throws a NullPointerException.
        throw null;
    }
}
