package app.codec2;

import app.strings.StringLookup;

/**
 * Single shared instance; the private constructor blocks others. Five named descriptors are bound
 * to versions 1 through 5.
 */
public final class SelfieScannerErrorMapper implements d3.c {

    static final SelfieScannerErrorMapper INSTANCE = new SelfieScannerErrorMapper();

    private static final d3.b_2 firstDescriptor;
    private static final d3.b_2 secondDescriptor;
    private static final d3.b_2 thirdDescriptor;
    private static final d3.b_2 fourthDescriptor;
    private static final d3.b_2 fifthDescriptor;

    private SelfieScannerErrorMapper() {
    }

    static {
        // Each descriptor takes a looked-up name and a binding whose version matches its
        // declaration position, first through fifth. Keep the numbers distinct when adding one.
        d3.b_2.b_3 builder1 = d3.b_2.a(StringLookup.decode(48090));
        EncoderConfigBuilder binding1 = new EncoderConfigBuilder();
        binding1.setVersion(1);
        firstDescriptor = builder1.b(binding1.build()).a();

        d3.b_2.b_3 builder2 = d3.b_2.a(StringLookup.decode(48091));
        EncoderConfigBuilder binding2 = new EncoderConfigBuilder();
        binding2.setVersion(2);
        secondDescriptor = builder2.b(binding2.build()).a();

        d3.b_2.b_3 builder3 = d3.b_2.a(StringLookup.decode(48092));
        EncoderConfigBuilder binding3 = new EncoderConfigBuilder();
        binding3.setVersion(3);
        thirdDescriptor = builder3.b(binding3.build()).a();

        d3.b_2.b_3 builder4 = d3.b_2.a(StringLookup.decode(48093));
        EncoderConfigBuilder binding4 = new EncoderConfigBuilder();
        binding4.setVersion(4);
        fourthDescriptor = builder4.b(binding4.build()).a();

        d3.b_2.b_3 builder5 = d3.b_2.a(StringLookup.decode(48094));
        EncoderConfigBuilder binding5 = new EncoderConfigBuilder();
        binding5.setVersion(5);
        fifthDescriptor = builder5.b(binding5.build()).a();
    }

    @Override
    public final void a(Object param0, Object param1) {
        androidx.appcompat.app.r_2.a(param0);
        d3.d context = (d3.d) param1;
        throw null;
    }
}
