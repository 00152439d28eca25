package app.model12;

import app.strings.StringLookup;

public final class InvestmentResult implements com.google.firebase.inject.Provider {
    public final A1.i_2 factory;

    public InvestmentResult(A1.i_2 factory) {
        this.factory = factory;
    }

    @Override
    public Object get() {
        // Each get asks the factory anew with a looked-up name, the byte[] type and ByteArrayCast.
        return this.factory.a(StringLookup.lookup(23714), byte[].class, A1.c.b(StringLookup.lookup(23713)), ByteArrayIdentity.INSTANCE);
    }
}
