/*
 * Keeps one shared AlertEncoder instance and a single field descriptor, named by the string under
 * key 7724 and built with tag 1 and the default encoding.
 */
package app.model12;

import app.strings.StringLookup;

public final class AlertEncoder implements d3.c {
    static final AlertEncoder INSTANCE = new AlertEncoder();
    private static final d3.b_2 descriptor1 = d3.b_2.a(StringLookup.lookup(7724)).b(new FieldConfigBuilder().setTag(1).build()).a();

    private AlertEncoder() {
    }

    @Override
    public final void a(Object value, Object context) {
        androidx.appcompat.app.r_2.a(value);
        d3.d encoderContext = (d3.d)context;
        throw null;
    }
}
