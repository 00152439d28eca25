/*
 * Stateless singleton handler holding five static d3.b_2 values, each made by passing a looked-up
 * string to d3.b_2.a, then a FieldConfigBuilder config tagged 1 through 5, then calling a(), all
 * created once at class initialization. Its a method hands input to r_2.a, casts ctx to d3.d, and
 * then throws NullPointerException, since throwing null does so.
 */
package app.model12;

import app.strings.StringLookup;

public final class StubHandlerA implements d3.c {
    private static final d3.b_2 keyOne = d3.b_2.a(StringLookup.lookup(24791)).b(new FieldConfigBuilder().setTag(1).build()).a();
    private static final d3.b_2 keyTwo = d3.b_2.a(StringLookup.lookup(24792)).b(new FieldConfigBuilder().setTag(2).build()).a();
    private static final d3.b_2 keyThree = d3.b_2.a(StringLookup.lookup(24793)).b(new FieldConfigBuilder().setTag(3).build()).a();
    private static final d3.b_2 keyFour = d3.b_2.a(StringLookup.lookup(24794)).b(new FieldConfigBuilder().setTag(4).build()).a();
    private static final d3.b_2 keyFive = d3.b_2.a(StringLookup.lookup(24795)).b(new FieldConfigBuilder().setTag(5).build()).a();

    static final StubHandlerA INSTANCE = new StubHandlerA();

    private StubHandlerA() {
    }

    @Override
    public void a(Object input, Object ctx) {
        androidx.appcompat.app.r_2.a(input);
        // A ctx that is not a d3.d fails here with ClassCastException.
        d3.d encoder = (d3.d) ctx;
        throw null;
    }
}
