/*
 * Declares the single shared ObjectEncoder instance and two static field descriptors, tags 1 and
 * 2, named through StringLookup when the class initializes.
 */
package app.model12;

import app.strings.StringLookup;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

public final class FareEncoder implements ObjectEncoder {
    /**
     * This is the only instance, since the constructor is private.
     */
    static final FareEncoder INSTANCE = new FareEncoder();
    /**
     * Keys 7087 and 7088 map to tags 1 and 2 in turn.
     */
    private static final FieldDescriptor descriptor1 = FieldDescriptor.builder(StringLookup.lookup(7087)).withProperty(new FieldConfigBuilder().setTag(1).build()).build();
    private static final FieldDescriptor descriptor2 = FieldDescriptor.builder(StringLookup.lookup(7088)).withProperty(new FieldConfigBuilder().setTag(2).build()).build();

    private FareEncoder() {
    }

    @Override
    public final void encode(Object value, Object context) {
        androidx.appcompat.app.r_2.a(value);
        d3.d encoderContext = (d3.d)context;
        throw null;
    }
}
