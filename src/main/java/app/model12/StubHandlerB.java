/*
 * Stateless singleton handler with six static d3.b_2 values, built in declaration order from
 * looked-up strings via d3.b_2.a, then a FieldConfigBuilder config tagged 1 through 6 passed to b,
 * then a(). The a method passes input to r_2.a, casts ctx to d3.d and throws NullPointerException
 * through throw null, so it never returns normally.
 */
package app.model12;

import app.strings.StringLookup;

public final class StubHandlerB implements d3.c {
    private static final d3.b_2 keyOne = d3.b_2.a(StringLookup.lookup(24968)).b(new FieldConfigBuilder().setTag(1).build()).a();
    private static final d3.b_2 keyTwo = d3.b_2.a(StringLookup.lookup(24969)).b(new FieldConfigBuilder().setTag(2).build()).a();
    private static final d3.b_2 keyThree = d3.b_2.a(StringLookup.lookup(24970)).b(new FieldConfigBuilder().setTag(3).build()).a();
    private static final d3.b_2 keyFour = d3.b_2.a(StringLookup.lookup(24971)).b(new FieldConfigBuilder().setTag(4).build()).a();
    private static final d3.b_2 keyFive = d3.b_2.a(StringLookup.lookup(24972)).b(new FieldConfigBuilder().setTag(5).build()).a();
    private static final d3.b_2 keySix = d3.b_2.a(StringLookup.lookup(24973)).b(new FieldConfigBuilder().setTag(6).build()).a();

    static final StubHandlerB INSTANCE = new StubHandlerB();

    private StubHandlerB() {
    }

    @Override
    public void a(Object input, Object ctx) {
        androidx.appcompat.app.r_2.a(input);
        // Any ctx that is not a d3.d throws ClassCastException here instead.
        d3.d encoder = (d3.d) ctx;
        throw null;
    }
}
