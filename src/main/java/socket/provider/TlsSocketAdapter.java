/*
 * Declares per-platform TLS socket support: a support check, socket matching, extension setup and
 * reading the selected protocol.
 */
package socket.provider;

import java.util.List;

import javax.net.ssl.SSLSocket;

public interface TlsSocketAdapter {
    boolean isSupported();

    String getSelectedProtocol(SSLSocket sslSocket);

    void configureTlsExtensions(SSLSocket sslSocket, String str, List list);

    boolean matchesSocket(SSLSocket sslSocket);
}
