/*
 * Supplies a transport for raw byte-array events, asking the factory for one by a looked-up name
 * and encoding.
 */
package app.model12;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.TransportFactory;

import app.strings.StringLookup;

public final class DefaultByteArrayProvider implements com.google.firebase.inject.Provider {
    public final TransportFactory factory;

    public DefaultByteArrayProvider(TransportFactory factory) {
        this.factory = factory;
    }

    @Override
    public Object get() {
        // The factory is asked again on every call, and the identity transformer sends each
        // payload's bytes as given.
        return this.factory.getTransport(StringLookup.lookup(23285), byte[].class, Encoding.of(StringLookup.lookup(23284)), ByteArrayIdentity.INSTANCE);
    }
}
