/*
 * Singleton handler with four static d3.b_2 values, each built from a looked-up string and a
 * FieldConfigBuilder config tagged 1 to 4 at class initialization. Its a method calls r_2.a on
 * input, casts ctx to d3.d and ends by throwing NullPointerException.
 */
package app.model12;

import app.strings.StringLookup;

public final class StubHandlerC implements d3.c {
    private static final d3.b_2 keyOne = d3.b_2.a(StringLookup.lookup(23622)).b(new FieldConfigBuilder().setTag(1).build()).a();
    private static final d3.b_2 keyTwo = d3.b_2.a(StringLookup.lookup(23623)).b(new FieldConfigBuilder().setTag(2).build()).a();
    private static final d3.b_2 keyThree = d3.b_2.a(StringLookup.lookup(23624)).b(new FieldConfigBuilder().setTag(3).build()).a();
    private static final d3.b_2 keyFour = d3.b_2.a(StringLookup.lookup(23625)).b(new FieldConfigBuilder().setTag(4).build()).a();

    static final StubHandlerC INSTANCE = new StubHandlerC();

    private StubHandlerC() {
    }

    @Override
    public void a(Object input, Object ctx) {
        androidx.appcompat.app.r_2.a(input);
        d3.d encoder = (d3.d) ctx;
        throw null;
    }
}
