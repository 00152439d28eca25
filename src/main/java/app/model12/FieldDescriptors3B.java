/*
 * Singleton object encoder whose static initializer builds three field descriptors. Each
 * descriptor is named by a string lookup and carries a tag property. Consecutive lookup ids are
 * paired with tags 1, 2 and 3 in that order.
 */
package app.model12;

import androidx.appcompat.app.r_2;
import app.strings.StringLookup;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

public final class FieldDescriptors3B implements ObjectEncoder {
    static final FieldDescriptors3B INSTANCE = new FieldDescriptors3B();
    private static final FieldDescriptor descriptor1;
    private static final FieldDescriptor descriptor2;
    private static final FieldDescriptor descriptor3;

    static {
        // The pairing works by offset: 30717 gets tag 1, 30718 gets 2 and 30719 gets 3, so tag
        // equals id minus 30716.
        FieldDescriptor.Builder builder1 = FieldDescriptor.builder(StringLookup.lookup(30717));
        FieldTagBuilder tag1 = new FieldTagBuilder();
        tag1.tag(1);
        descriptor1 = builder1.withProperty(tag1.build()).build();
        FieldDescriptor.Builder builder2 = FieldDescriptor.builder(StringLookup.lookup(30718));
        FieldTagBuilder tag2 = new FieldTagBuilder();
        tag2.tag(2);
        descriptor2 = builder2.withProperty(tag2.build()).build();
        FieldDescriptor.Builder builder3 = FieldDescriptor.builder(StringLookup.lookup(30719));
        FieldTagBuilder tag3 = new FieldTagBuilder();
        tag3.tag(3);
        descriptor3 = builder3.withProperty(tag3.build()).build();
    }

    /**
     * Private so that INSTANCE, built once when the class initializes, is the only object of this
     * type.
     */
    private FieldDescriptors3B() {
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
