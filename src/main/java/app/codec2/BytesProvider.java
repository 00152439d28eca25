/*
 * Supplies a datatransport Transport for byte[] payloads: get() asks the stored factory for a
 * named transport, with an Encoding built from a looked-up string and ByteArrayCaster as the
 * payload transformer.
 */
package app.codec2;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.TransportFactory;

import app.strings.StringLookup;

public final class BytesProvider implements com.google.firebase.inject.Provider {

    public final TransportFactory factory;

    public BytesProvider(TransportFactory factory) {
        this.factory = factory;
    }

    @Override
    public final Object get() {
        TransportFactory transportFactory = factory;
        Encoding destination = Encoding.of(StringLookup.decode(47156));
        ByteArrayCaster transformer = ByteArrayCaster.INSTANCE;
        return transportFactory.getTransport(StringLookup.decode(47157), byte[].class, destination, transformer);
    }
}
