/*
 * Holds the single shared ObjectEncoder instance and one field descriptor, tag 1, whose name comes
 * from StringLookup when the class initializes.
 */
package app.model12;

import app.strings.StringLookup;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

public final class AlertEncoder implements ObjectEncoder {
    /**
     * The private constructor makes this the only instance.
     */
    static final AlertEncoder INSTANCE = new AlertEncoder();
    private static final FieldDescriptor descriptor1 = FieldDescriptor.builder(StringLookup.lookup(7724)).withProperty(new FieldConfigBuilder().setTag(1).build()).build();

    private AlertEncoder() {
    }

    @Override
    public final void encode(Object value, Object context) {
        androidx.appcompat.app.r_2.a(value);
        d3.d encoderContext = (d3.d)context;
        throw null;
    }
}
