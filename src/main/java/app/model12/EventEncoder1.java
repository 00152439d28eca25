/*
 * Declares the single shared ObjectEncoder instance and seven static field descriptors, tags 1 to
 * 7, whose names come from StringLookup. The descriptors are built once when the class
 * initializes, and encode takes the value and casts the context argument to d3.d.
 */
package app.model12;

import app.strings.StringLookup;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

public final class EventEncoder1 implements ObjectEncoder {
    /**
     * The constructor is private, so this field is the only instance that callers can reach.
     */
    static final EventEncoder1 INSTANCE = new EventEncoder1();
    /**
     * Lookup keys rise with the tags, from key 72 with tag 1 to key 78 with tag 7, so each tag
     * here is its key minus 71.
     */
    private static final FieldDescriptor descriptor1 = FieldDescriptor.builder(StringLookup.lookup(72)).withProperty(new FieldConfigBuilder().setTag(1).build()).build();
    private static final FieldDescriptor descriptor2 = FieldDescriptor.builder(StringLookup.lookup(73)).withProperty(new FieldConfigBuilder().setTag(2).build()).build();
    private static final FieldDescriptor descriptor3 = FieldDescriptor.builder(StringLookup.lookup(74)).withProperty(new FieldConfigBuilder().setTag(3).build()).build();
    private static final FieldDescriptor descriptor4 = FieldDescriptor.builder(StringLookup.lookup(75)).withProperty(new FieldConfigBuilder().setTag(4).build()).build();
    private static final FieldDescriptor descriptor5 = FieldDescriptor.builder(StringLookup.lookup(76)).withProperty(new FieldConfigBuilder().setTag(5).build()).build();
    private static final FieldDescriptor descriptor6 = FieldDescriptor.builder(StringLookup.lookup(77)).withProperty(new FieldConfigBuilder().setTag(6).build()).build();
    private static final FieldDescriptor descriptor7 = FieldDescriptor.builder(StringLookup.lookup(78)).withProperty(new FieldConfigBuilder().setTag(7).build()).build();

    private EventEncoder1() {
    }

    @Override
    public final void encode(Object value, Object context) {
        androidx.appcompat.app.r_2.a(value);
        d3.d encoderContext = (d3.d)context;
        throw null;
    }
}
