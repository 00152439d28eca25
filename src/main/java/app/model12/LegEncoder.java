/*
 * Keeps one shared LegEncoder instance with four field descriptors, each pairing a looked-up
 * string with a tag under the default encoding that FieldConfigBuilder always applies.
 */
package app.model12;

import app.strings.StringLookup;

public final class LegEncoder implements d3.c {
    static final LegEncoder INSTANCE = new LegEncoder();
    /**
     * descriptorN uses key 7690+N and tag N, so descriptor3 pairs key 7693 with tag 3.
     */
    private static final d3.b_2 descriptor1 = d3.b_2.a(StringLookup.lookup(7691)).b(new FieldConfigBuilder().setTag(1).build()).a();
    private static final d3.b_2 descriptor2 = d3.b_2.a(StringLookup.lookup(7692)).b(new FieldConfigBuilder().setTag(2).build()).a();
    private static final d3.b_2 descriptor3 = d3.b_2.a(StringLookup.lookup(7693)).b(new FieldConfigBuilder().setTag(3).build()).a();
    private static final d3.b_2 descriptor4 = d3.b_2.a(StringLookup.lookup(7694)).b(new FieldConfigBuilder().setTag(4).build()).a();

    private LegEncoder() {
    }

    @Override
    public final void a(Object value, Object context) {
        androidx.appcompat.app.r_2.a(value);
        d3.d encoderContext = (d3.d)context;
        throw null;
    }
}
