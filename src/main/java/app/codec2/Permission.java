package app.codec2;

import app.strings.StringLookup;

/**
 * Single shared instance with three named descriptors, bound to versions 1, 2 and 3.
 */
public final class Permission implements d3.c {

    static final Permission INSTANCE = new Permission();

    private static final d3.b_2 firstDescriptor;
    private static final d3.b_2 secondDescriptor;
    private static final d3.b_2 thirdDescriptor;

    private Permission() {
    }

    static {
        // The version set on each binding follows declaration order, first through third. Keep the
        // numbers distinct when adding one.
        d3.b_2.b_3 builder1 = d3.b_2.a(StringLookup.decode(46945));
        EncoderConfigBuilder binding1 = new EncoderConfigBuilder();
        binding1.setVersion(1);
        firstDescriptor = builder1.b(binding1.build()).a();

        d3.b_2.b_3 builder2 = d3.b_2.a(StringLookup.decode(46946));
        EncoderConfigBuilder binding2 = new EncoderConfigBuilder();
        binding2.setVersion(2);
        secondDescriptor = builder2.b(binding2.build()).a();

        d3.b_2.b_3 builder3 = d3.b_2.a(StringLookup.decode(46947));
        EncoderConfigBuilder binding3 = new EncoderConfigBuilder();
        binding3.setVersion(3);
        thirdDescriptor = builder3.b(binding3.build()).a();
    }

    @Override
    public final void a(Object param0, Object param1) {
        androidx.appcompat.app.r_2.a(param0);
        d3.d context = (d3.d) param1;
        throw null;
    }
}
