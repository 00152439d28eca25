/*
 * Singleton object encoder whose static initializer builds five field descriptors one after
 * another. Each descriptor gets its name from a string lookup by numeric id and a tag built by
 * FieldTagBuilder, attached with withProperty. Lookup ids are consecutive and tags run 1 to 5 in
 * step with them, so the position of each block fixes both its name and its tag.
 */
package app.model12;

import androidx.appcompat.app.r_2;
import app.strings.StringLookup;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

public final class FieldDescriptors5 implements ObjectEncoder {
    static final FieldDescriptors5 INSTANCE = new FieldDescriptors5();
    private static final FieldDescriptor descriptor1;
    private static final FieldDescriptor descriptor2;
    private static final FieldDescriptor descriptor3;
    private static final FieldDescriptor descriptor4;
    private static final FieldDescriptor descriptor5;

    static {
        // Every block uses a fresh FieldTagBuilder, so no tag state carries from one descriptor to
        // the next. Mapping: 30094 gets tag 1, 30095 gets 2, and so on to 30098 getting 5, so tag
        // equals id minus 30093.
        FieldDescriptor.Builder builder1 = FieldDescriptor.builder(StringLookup.lookup(30094));
        FieldTagBuilder tag1 = new FieldTagBuilder();
        tag1.tag(1);
        descriptor1 = builder1.withProperty(tag1.build()).build();
        FieldDescriptor.Builder builder2 = FieldDescriptor.builder(StringLookup.lookup(30095));
        FieldTagBuilder tag2 = new FieldTagBuilder();
        tag2.tag(2);
        descriptor2 = builder2.withProperty(tag2.build()).build();
        FieldDescriptor.Builder builder3 = FieldDescriptor.builder(StringLookup.lookup(30096));
        FieldTagBuilder tag3 = new FieldTagBuilder();
        tag3.tag(3);
        descriptor3 = builder3.withProperty(tag3.build()).build();
        FieldDescriptor.Builder builder4 = FieldDescriptor.builder(StringLookup.lookup(30097));
        FieldTagBuilder tag4 = new FieldTagBuilder();
        tag4.tag(4);
        descriptor4 = builder4.withProperty(tag4.build()).build();
        FieldDescriptor.Builder builder5 = FieldDescriptor.builder(StringLookup.lookup(30098));
        FieldTagBuilder tag5 = new FieldTagBuilder();
        tag5.tag(5);
        // The fifth and last assignment; every static final descriptor field must be set exactly
        // once in this block or the class will not compile.
        descriptor5 = builder5.withProperty(tag5.build()).build();
    }

    /**
     * Private, so the only object of this class is INSTANCE, created during class initialization.
     */
    private FieldDescriptors5() {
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
