/*
 * Stateless singleton handler holding seven static d3.b_2 values, each created once at class
 * initialization from a looked-up string passed to d3.b_2.a, a FieldConfigBuilder config whose tag
 * runs 1 through 7 in field order, and a final a() call. The a method forwards input to r_2.a,
 * casts ctx to d3.d, and then throws NullPointerException, since throw null does so.
 */
package app.model12;

import app.strings.StringLookup;

public final class StubHandlerD implements d3.c {
    private static final d3.b_2 keyOne = d3.b_2.a(StringLookup.lookup(23634)).b(new FieldConfigBuilder().setTag(1).build()).a();
    private static final d3.b_2 keyTwo = d3.b_2.a(StringLookup.lookup(23635)).b(new FieldConfigBuilder().setTag(2).build()).a();
    private static final d3.b_2 keyThree = d3.b_2.a(StringLookup.lookup(23636)).b(new FieldConfigBuilder().setTag(3).build()).a();
    private static final d3.b_2 keyFour = d3.b_2.a(StringLookup.lookup(23637)).b(new FieldConfigBuilder().setTag(4).build()).a();
    private static final d3.b_2 keyFive = d3.b_2.a(StringLookup.lookup(23638)).b(new FieldConfigBuilder().setTag(5).build()).a();
    private static final d3.b_2 keySix = d3.b_2.a(StringLookup.lookup(23639)).b(new FieldConfigBuilder().setTag(6).build()).a();
    private static final d3.b_2 keySeven = d3.b_2.a(StringLookup.lookup(23640)).b(new FieldConfigBuilder().setTag(7).build()).a();

    static final StubHandlerD INSTANCE = new StubHandlerD();

    private StubHandlerD() {
    }

    @Override
    public void a(Object input, Object ctx) {
        androidx.appcompat.app.r_2.a(input);
        // A ctx of any other type throws ClassCastException before reaching the final throw.
        d3.d encoder = (d3.d) ctx;
        throw null;
    }
}
