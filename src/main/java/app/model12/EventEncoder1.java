/*
 * Keeps one shared EventEncoder1 instance with seven field descriptors, each named by a looked-up
 * string and tagged through FieldConfigBuilder. FieldConfigBuilder always attaches the default
 * encoding because it offers no setter for another.
 */
package app.model12;

import app.strings.StringLookup;

public final class EventEncoder1 implements d3.c {
    static final EventEncoder1 INSTANCE = new EventEncoder1();
    /**
     * Lookup keys run from 72 to 78 against tags 1 to 7, so descriptorN carries key 71+N and tag
     * N; for example, descriptor4 uses key 75 and tag 4.
     */
    private static final d3.b_2 descriptor1 = d3.b_2.a(StringLookup.lookup(72)).b(new FieldConfigBuilder().setTag(1).build()).a();
    private static final d3.b_2 descriptor2 = d3.b_2.a(StringLookup.lookup(73)).b(new FieldConfigBuilder().setTag(2).build()).a();
    private static final d3.b_2 descriptor3 = d3.b_2.a(StringLookup.lookup(74)).b(new FieldConfigBuilder().setTag(3).build()).a();
    private static final d3.b_2 descriptor4 = d3.b_2.a(StringLookup.lookup(75)).b(new FieldConfigBuilder().setTag(4).build()).a();
    private static final d3.b_2 descriptor5 = d3.b_2.a(StringLookup.lookup(76)).b(new FieldConfigBuilder().setTag(5).build()).a();
    private static final d3.b_2 descriptor6 = d3.b_2.a(StringLookup.lookup(77)).b(new FieldConfigBuilder().setTag(6).build()).a();
    private static final d3.b_2 descriptor7 = d3.b_2.a(StringLookup.lookup(78)).b(new FieldConfigBuilder().setTag(7).build()).a();

    private EventEncoder1() {
    }

    @Override
    public final void a(Object value, Object context) {
        androidx.appcompat.app.r_2.a(value);
        d3.d encoderContext = (d3.d)context;
        throw null;
    }
}
