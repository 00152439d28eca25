/*
 * Firebase ObjectEncoder kept as one INSTANCE behind a private constructor, whose class
 * initializer builds a single FieldDescriptor named by StringLookup.decode(47253).
 */
package app.codec2;

import app.strings.StringLookup;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

public final class SingleDescriptor implements ObjectEncoder {

    static final SingleDescriptor INSTANCE = new SingleDescriptor();

    private static final FieldDescriptor descriptor;

    private SingleDescriptor() {
    }

    static {
        // The descriptor is built once at class initialization, with a property from an
        // EncoderConfigBuilder set to version 1, the only version this class uses.
        FieldDescriptor.Builder builder = FieldDescriptor.builder(StringLookup.decode(47253));
        EncoderConfigBuilder binding = new EncoderConfigBuilder();
        binding.setVersion(1);
        descriptor = builder.withProperty(binding.build()).build();
    }

    @Override
    public final void encode(Object param0, Object param1) {
        androidx.appcompat.app.r_2.a(param0);
        d3.d context = (d3.d) param1;
        throw null;
    }
}
