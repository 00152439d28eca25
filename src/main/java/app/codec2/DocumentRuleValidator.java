package app.codec2;

import app.strings.StringLookup;

/**
 * Single shared instance with four named descriptors, bound to versions 1 through 4 in declaration
 * order.
 */
public final class DocumentRuleValidator implements d3.c {

    static final DocumentRuleValidator INSTANCE = new DocumentRuleValidator();

    private static final d3.b_2 firstDescriptor;
    private static final d3.b_2 secondDescriptor;
    private static final d3.b_2 thirdDescriptor;
    private static final d3.b_2 fourthDescriptor;

    private DocumentRuleValidator() {
    }

    static {
        // The version set on each binding follows declaration order, first through fourth. Keep
        // the numbers distinct when adding one.
        d3.b_2.b_3 builder1 = d3.b_2.a(StringLookup.decode(47397));
        EncoderConfigBuilder binding1 = new EncoderConfigBuilder();
        binding1.setVersion(1);
        firstDescriptor = builder1.b(binding1.build()).a();

        d3.b_2.b_3 builder2 = d3.b_2.a(StringLookup.decode(47398));
        EncoderConfigBuilder binding2 = new EncoderConfigBuilder();
        binding2.setVersion(2);
        secondDescriptor = builder2.b(binding2.build()).a();

        d3.b_2.b_3 builder3 = d3.b_2.a(StringLookup.decode(47399));
        EncoderConfigBuilder binding3 = new EncoderConfigBuilder();
        binding3.setVersion(3);
        thirdDescriptor = builder3.b(binding3.build()).a();

        d3.b_2.b_3 builder4 = d3.b_2.a(StringLookup.decode(47400));
        EncoderConfigBuilder binding4 = new EncoderConfigBuilder();
        binding4.setVersion(4);
        fourthDescriptor = builder4.b(binding4.build()).a();
    }

    @Override
    public final void a(Object param0, Object param1) {
        androidx.appcompat.app.r_2.a(param0);
        d3.d context = (d3.d) param1;
        throw null;
    }
}
