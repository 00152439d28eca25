/*
 * Singleton object encoder that, when the class loads, builds two field descriptors. Their names
 * come from consecutive string lookups and their tag properties are 1 and 2.
 */
package app.model12;

import androidx.appcompat.app.r_2;
import app.strings.StringLookup;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

public final class FieldDescriptors2 implements ObjectEncoder {
    static final FieldDescriptors2 INSTANCE = new FieldDescriptors2();
    private static final FieldDescriptor descriptor1;
    private static final FieldDescriptor descriptor2;

    static {
        // Each descriptor pairs a lookup id with a tag in order: 30136 gets tag 1 and 30137 gets
        // tag 2. Changing an id or a tag alone breaks that one-to-one pairing.
        FieldDescriptor.Builder builder1 = FieldDescriptor.builder(StringLookup.lookup(30136));
        FieldTagBuilder tag1 = new FieldTagBuilder();
        tag1.tag(1);
        descriptor1 = builder1.withProperty(tag1.build()).build();
        FieldDescriptor.Builder builder2 = FieldDescriptor.builder(StringLookup.lookup(30137));
        FieldTagBuilder tag2 = new FieldTagBuilder();
        tag2.tag(2);
        descriptor2 = builder2.withProperty(tag2.build()).build();
    }

    private FieldDescriptors2() {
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
