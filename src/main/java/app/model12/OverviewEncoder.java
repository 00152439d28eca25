/*
 * Declares the single shared ObjectEncoder instance and four static field descriptors, tags 1 to
 * 4, each named through StringLookup when the class first initializes. The encode method receives
 * a value and a context, which it casts to d3.d.
 */
package app.model12;

import app.strings.StringLookup;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

public final class OverviewEncoder implements ObjectEncoder {
    /**
     * The private constructor keeps this as the only instance.
     */
    static final OverviewEncoder INSTANCE = new OverviewEncoder();
    /**
     * Keys 7092 to 7095 go with tags 1 to 4, so each tag is its key minus 7091.
     */
    private static final FieldDescriptor descriptor1 = FieldDescriptor.builder(StringLookup.lookup(7092)).withProperty(new FieldConfigBuilder().setTag(1).build()).build();
    private static final FieldDescriptor descriptor2 = FieldDescriptor.builder(StringLookup.lookup(7093)).withProperty(new FieldConfigBuilder().setTag(2).build()).build();
    private static final FieldDescriptor descriptor3 = FieldDescriptor.builder(StringLookup.lookup(7094)).withProperty(new FieldConfigBuilder().setTag(3).build()).build();
    private static final FieldDescriptor descriptor4 = FieldDescriptor.builder(StringLookup.lookup(7095)).withProperty(new FieldConfigBuilder().setTag(4).build()).build();

    private OverviewEncoder() {
    }

    @Override
    public final void encode(Object value, Object context) {
        androidx.appcompat.app.r_2.a(value);
        d3.d encoderContext = (d3.d)context;
        throw null;
    }
}
