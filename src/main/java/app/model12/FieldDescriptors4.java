/*
 * Singleton object encoder whose static initializer builds four field descriptors in sequence.
 * Each descriptor takes its name from a string lookup by numeric id and gets a separately built
 * tag attached as a property. The four lookup ids are consecutive and the tags run 1 to 4
 * alongside them.
 */
package app.model12;

import androidx.appcompat.app.r_2;
import app.strings.StringLookup;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

public final class FieldDescriptors4 implements ObjectEncoder {
    static final FieldDescriptors4 INSTANCE = new FieldDescriptors4();
    private static final FieldDescriptor descriptor1;
    private static final FieldDescriptor descriptor2;
    private static final FieldDescriptor descriptor3;
    private static final FieldDescriptor descriptor4;

    static {
        // Each block repeats the same three steps: start a builder from the looked-up name, build
        // a tag, attach it and build. 30754 maps to tag 1 and 30757 to tag 4, so tag equals id
        // minus 30753.
        FieldDescriptor.Builder builder1 = FieldDescriptor.builder(StringLookup.lookup(30754));
        FieldTagBuilder tag1 = new FieldTagBuilder();
        tag1.tag(1);
        descriptor1 = builder1.withProperty(tag1.build()).build();
        FieldDescriptor.Builder builder2 = FieldDescriptor.builder(StringLookup.lookup(30755));
        FieldTagBuilder tag2 = new FieldTagBuilder();
        tag2.tag(2);
        descriptor2 = builder2.withProperty(tag2.build()).build();
        FieldDescriptor.Builder builder3 = FieldDescriptor.builder(StringLookup.lookup(30756));
        FieldTagBuilder tag3 = new FieldTagBuilder();
        tag3.tag(3);
        descriptor3 = builder3.withProperty(tag3.build()).build();
        FieldDescriptor.Builder builder4 = FieldDescriptor.builder(StringLookup.lookup(30757));
        FieldTagBuilder tag4 = new FieldTagBuilder();
        tag4.tag(4);
        // The last descriptor is assigned here, so all four finals are set before INSTANCE can be
        // used outside the class.
        descriptor4 = builder4.withProperty(tag4.build()).build();
    }

    /**
     * Private, leaving INSTANCE as the only object, created once as the class initializes.
     */
    private FieldDescriptors4() {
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
