package app.codec2;

import app.strings.StringLookup;

/**
 * Single shared instance holding exactly one named descriptor.
 */
public final class SingleDescriptor implements d3.c {

    static final SingleDescriptor INSTANCE = new SingleDescriptor();

    private static final d3.b_2 descriptor;

    private SingleDescriptor() {
    }

    static {
        // The only binding uses version 1.
        d3.b_2.b_3 builder = d3.b_2.a(StringLookup.decode(47253));
        EncoderConfigBuilder binding = new EncoderConfigBuilder();
        binding.setVersion(1);
        descriptor = builder.b(binding.build()).a();
    }

    @Override
    public final void a(Object param0, Object param1) {
        androidx.appcompat.app.r_2.a(param0);
        d3.d context = (d3.d) param1;
        throw null;
    }
}
