/*
 * Singleton object encoder whose static block builds one field descriptor when the class loads.
 * The descriptor is named by a string fetched by numeric id and carries tag 1 as its property.
 */
package app.model12;

import androidx.appcompat.app.r_2;
import app.strings.StringLookup;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

public final class FieldDescriptors1B implements ObjectEncoder {
    static final FieldDescriptors1B INSTANCE = new FieldDescriptors1B();
    private static final FieldDescriptor descriptor1;

    static {
        // The name is looked up first. The tag object is built on its own and attached through
        // withProperty before build.
        FieldDescriptor.Builder builder1 = FieldDescriptor.builder(StringLookup.lookup(29129));
        FieldTagBuilder tag1 = new FieldTagBuilder();
        tag1.tag(1);
        descriptor1 = builder1.withProperty(tag1.build()).build();
    }

    private FieldDescriptors1B() {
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
