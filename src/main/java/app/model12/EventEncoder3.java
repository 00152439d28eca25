/*
 * Declares the single shared ObjectEncoder instance and seven static field descriptors, tags 1 to
 * 7, each named through StringLookup. The descriptors are built once when the class initializes,
 * and encode takes the value and casts its context argument to d3.d.
 */
package app.model12;

import app.strings.StringLookup;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

public final class EventEncoder3 implements ObjectEncoder {
    /**
     * The private constructor leaves this field as the only instance callers can use.
     */
    static final EventEncoder3 INSTANCE = new EventEncoder3();
    /**
     * Keys climb in step with tags, 146 for tag 1 through 152 for tag 7, so each tag equals its
     * key minus 145.
     */
    private static final FieldDescriptor descriptor1 = FieldDescriptor.builder(StringLookup.lookup(146)).withProperty(new FieldConfigBuilder().setTag(1).build()).build();
    private static final FieldDescriptor descriptor2 = FieldDescriptor.builder(StringLookup.lookup(147)).withProperty(new FieldConfigBuilder().setTag(2).build()).build();
    private static final FieldDescriptor descriptor3 = FieldDescriptor.builder(StringLookup.lookup(148)).withProperty(new FieldConfigBuilder().setTag(3).build()).build();
    private static final FieldDescriptor descriptor4 = FieldDescriptor.builder(StringLookup.lookup(149)).withProperty(new FieldConfigBuilder().setTag(4).build()).build();
    private static final FieldDescriptor descriptor5 = FieldDescriptor.builder(StringLookup.lookup(150)).withProperty(new FieldConfigBuilder().setTag(5).build()).build();
    private static final FieldDescriptor descriptor6 = FieldDescriptor.builder(StringLookup.lookup(151)).withProperty(new FieldConfigBuilder().setTag(6).build()).build();
    private static final FieldDescriptor descriptor7 = FieldDescriptor.builder(StringLookup.lookup(152)).withProperty(new FieldConfigBuilder().setTag(7).build()).build();

    private EventEncoder3() {
    }

    @Override
    public final void encode(Object value, Object context) {
        androidx.appcompat.app.r_2.a(value);
        d3.d encoderContext = (d3.d)context;
        throw null;
    }
}
