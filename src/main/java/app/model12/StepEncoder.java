/*
 * Declares the single shared ObjectEncoder instance and one static field descriptor, tag 1, named
 * through StringLookup key 7699 when the class initializes.
 */
package app.model12;

import app.strings.StringLookup;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

public final class StepEncoder implements ObjectEncoder {
    /**
     * The private constructor leaves this as the only instance.
     */
    static final StepEncoder INSTANCE = new StepEncoder();
    private static final FieldDescriptor descriptor1 = FieldDescriptor.builder(StringLookup.lookup(7699)).withProperty(new FieldConfigBuilder().setTag(1).build()).build();

    private StepEncoder() {
    }

    @Override
    public final void encode(Object value, Object context) {
        androidx.appcompat.app.r_2.a(value);
        d3.d encoderContext = (d3.d)context;
        throw null;
    }
}
