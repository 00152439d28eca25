/*
 * Stateless singleton handler holding nine static d3.b_2 values, each built once at class
 * initialization by passing a looked-up string to d3.b_2.a, then a FieldConfigBuilder config to b,
 * then calling a(). Tags run 1 through 9 in the same order as the fields, and the lookup ids rise
 * by one alongside them. The a method passes input to r_2.a, casts ctx to d3.d, and then throws
 * NullPointerException, since throwing null does so.
 */
package app.model12;

import app.strings.StringLookup;

public final class StubHandlerG implements d3.c {
    private static final d3.b_2 keyOne = d3.b_2.a(StringLookup.lookup(23198)).b(new FieldConfigBuilder().setTag(1).build()).a();
    private static final d3.b_2 keyTwo = d3.b_2.a(StringLookup.lookup(23199)).b(new FieldConfigBuilder().setTag(2).build()).a();
    private static final d3.b_2 keyThree = d3.b_2.a(StringLookup.lookup(23200)).b(new FieldConfigBuilder().setTag(3).build()).a();
    private static final d3.b_2 keyFour = d3.b_2.a(StringLookup.lookup(23201)).b(new FieldConfigBuilder().setTag(4).build()).a();
    private static final d3.b_2 keyFive = d3.b_2.a(StringLookup.lookup(23202)).b(new FieldConfigBuilder().setTag(5).build()).a();
    private static final d3.b_2 keySix = d3.b_2.a(StringLookup.lookup(23203)).b(new FieldConfigBuilder().setTag(6).build()).a();
    private static final d3.b_2 keySeven = d3.b_2.a(StringLookup.lookup(23204)).b(new FieldConfigBuilder().setTag(7).build()).a();
    private static final d3.b_2 keyEight = d3.b_2.a(StringLookup.lookup(23205)).b(new FieldConfigBuilder().setTag(8).build()).a();
    private static final d3.b_2 keyNine = d3.b_2.a(StringLookup.lookup(23206)).b(new FieldConfigBuilder().setTag(9).build()).a();

    static final StubHandlerG INSTANCE = new StubHandlerG();

    private StubHandlerG() {
    }

    @Override
    public void a(Object input, Object ctx) {
        androidx.appcompat.app.r_2.a(input);
        // If ctx is not a d3.d, the cast throws ClassCastException before the final throw.
        d3.d encoder = (d3.d) ctx;
        throw null;
    }
}
