package app.codec2;

import app.strings.StringLookup;

public final class BytesProvider implements com.google.firebase.inject.Provider {

    public final A1.i_2 factory;

    public BytesProvider(A1.i_2 factory) {
        this.factory = factory;
    }

    @Override
    public final Object get() {
        // Each get() call asks the factory again, and nothing is cached here. Results carry byte[]
        // payloads.
        A1.i_2 transportFactory = factory;
        A1.c destination = A1.c.b(StringLookup.decode(47156));
        ByteArrayCaster transformer = ByteArrayCaster.INSTANCE;
        return transportFactory.a(StringLookup.decode(47157), byte[].class, destination, transformer);
    }
}
