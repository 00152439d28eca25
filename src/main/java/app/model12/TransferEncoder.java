/*
 * Keeps one shared TransferEncoder instance with three field descriptors, each pairing a looked-up
 * string with a tag under the default encoding that FieldConfigBuilder always applies.
 */
package app.model12;

import app.strings.StringLookup;

public final class TransferEncoder implements d3.c {
    static final TransferEncoder INSTANCE = new TransferEncoder();
    /**
     * descriptorN uses key 7641+N and tag N; for example, descriptor3 uses key 7644 and tag 3.
     */
    private static final d3.b_2 descriptor1 = d3.b_2.a(StringLookup.lookup(7642)).b(new FieldConfigBuilder().setTag(1).build()).a();
    private static final d3.b_2 descriptor2 = d3.b_2.a(StringLookup.lookup(7643)).b(new FieldConfigBuilder().setTag(2).build()).a();
    private static final d3.b_2 descriptor3 = d3.b_2.a(StringLookup.lookup(7644)).b(new FieldConfigBuilder().setTag(3).build()).a();

    private TransferEncoder() {
    }

    @Override
    public final void a(Object value, Object context) {
        androidx.appcompat.app.r_2.a(value);
        d3.d encoderContext = (d3.d)context;
        throw null;
    }
}
