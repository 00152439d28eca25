/*
 * ProxySelector that sends every non-null URI directly, through one shared instance.
 */
package proxy;

import app.strings.StringLookup;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class DirectProxySelector extends ProxySelector {
    public static final DirectProxySelector NO_PROXY_SELECTOR = new DirectProxySelector();

    private DirectProxySelector() {
    }

    @Override // java.net.ProxySelector
    public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
    }

    @Override // java.net.ProxySelector
    public List<Proxy> select(URI uri) {
        // A null uri throws IllegalArgumentException; any other gets a one-element list with
        // Proxy.NO_PROXY.
        if (uri != null) {
            return CollectionsKt.listOf(Proxy.NO_PROXY);
        }
        throw new IllegalArgumentException(StringLookup.lookup(15825).toString());
    }
}
