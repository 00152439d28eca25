/*
 * Singleton object encoder whose static initializer builds seven field descriptors, the most in
 * this package. Each descriptor takes its name from a string lookup by numeric id and a tag built
 * by its own FieldTagBuilder, attached through withProperty. Lookup ids run consecutively and tags
 * run 1 to 7 beside them, so adding or removing a block means renumbering both the id and the tag
 * of each block after it.
 */
package app.model12;

import androidx.appcompat.app.r_2;
import app.strings.StringLookup;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

public final class FieldDescriptors7 implements ObjectEncoder {
    static final FieldDescriptors7 INSTANCE = new FieldDescriptors7();
    private static final FieldDescriptor descriptor1;
    private static final FieldDescriptor descriptor2;
    private static final FieldDescriptor descriptor3;
    private static final FieldDescriptor descriptor4;
    private static final FieldDescriptor descriptor5;
    private static final FieldDescriptor descriptor6;
    private static final FieldDescriptor descriptor7;

    static {
        // Worked mapping: tag equals lookup id minus 31770, so 31771 gets tag 1, 31774 gets tag 4
        // and 31777 gets tag 7. A fresh tag builder per block keeps one descriptor's tag from
        // leaking into the next.
        FieldDescriptor.Builder builder1 = FieldDescriptor.builder(StringLookup.lookup(31771));
        FieldTagBuilder tag1 = new FieldTagBuilder();
        tag1.tag(1);
        descriptor1 = builder1.withProperty(tag1.build()).build();
        FieldDescriptor.Builder builder2 = FieldDescriptor.builder(StringLookup.lookup(31772));
        FieldTagBuilder tag2 = new FieldTagBuilder();
        tag2.tag(2);
        descriptor2 = builder2.withProperty(tag2.build()).build();
        FieldDescriptor.Builder builder3 = FieldDescriptor.builder(StringLookup.lookup(31773));
        FieldTagBuilder tag3 = new FieldTagBuilder();
        tag3.tag(3);
        descriptor3 = builder3.withProperty(tag3.build()).build();
        FieldDescriptor.Builder builder4 = FieldDescriptor.builder(StringLookup.lookup(31774));
        FieldTagBuilder tag4 = new FieldTagBuilder();
        tag4.tag(4);
        descriptor4 = builder4.withProperty(tag4.build()).build();
        FieldDescriptor.Builder builder5 = FieldDescriptor.builder(StringLookup.lookup(31775));
        FieldTagBuilder tag5 = new FieldTagBuilder();
        tag5.tag(5);
        descriptor5 = builder5.withProperty(tag5.build()).build();
        FieldDescriptor.Builder builder6 = FieldDescriptor.builder(StringLookup.lookup(31776));
        FieldTagBuilder tag6 = new FieldTagBuilder();
        tag6.tag(6);
        descriptor6 = builder6.withProperty(tag6.build()).build();
        // The seventh and final block; each of the seven static final descriptor fields is
        // assigned exactly once, which the compiler requires for finals.
        FieldDescriptor.Builder builder7 = FieldDescriptor.builder(StringLookup.lookup(31777));
        FieldTagBuilder tag7 = new FieldTagBuilder();
        tag7.tag(7);
        descriptor7 = builder7.withProperty(tag7.build()).build();
    }

    /**
     * Private, so INSTANCE, made once when the class initializes, is the only object of this type.
     */
    private FieldDescriptors7() {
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
