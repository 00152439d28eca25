/*
 * Singleton handler holding three static d3.b_2 values built from looked-up strings and
 * FieldConfigBuilder configs tagged 1 to 3. Its a method calls r_2.a on input, casts ctx to d3.d
 * and then throws NullPointerException, never returning normally.
 */
package app.model12;

import app.strings.StringLookup;

public final class StubHandlerH implements d3.c {
    private static final d3.b_2 keyOne = d3.b_2.a(StringLookup.lookup(23212)).b(new FieldConfigBuilder().setTag(1).build()).a();
    private static final d3.b_2 keyTwo = d3.b_2.a(StringLookup.lookup(23213)).b(new FieldConfigBuilder().setTag(2).build()).a();
    private static final d3.b_2 keyThree = d3.b_2.a(StringLookup.lookup(23214)).b(new FieldConfigBuilder().setTag(3).build()).a();

    static final StubHandlerH INSTANCE = new StubHandlerH();

    private StubHandlerH() {
    }

    @Override
    public void a(Object input, Object ctx) {
        androidx.appcompat.app.r_2.a(input);
        d3.d encoder = (d3.d) ctx;
        throw null;
    }
}
