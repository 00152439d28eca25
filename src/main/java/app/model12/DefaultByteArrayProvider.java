package app.model12;

import app.strings.StringLookup;

public final class DefaultByteArrayProvider implements com.google.firebase.inject.Provider {
    public final A1.i_2 factory;

    public DefaultByteArrayProvider(A1.i_2 factory) {
        this.factory = factory;
    }

    @Override
    public Object get() {
        // Same request shape as InvestmentResult, but it passes ByteArrayIdentity, a plain byte[]
        // cast.
        return this.factory.a(StringLookup.lookup(23285), byte[].class, A1.c.b(StringLookup.lookup(23284)), ByteArrayIdentity.INSTANCE);
    }
}
