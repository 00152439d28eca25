/*
 * Declares TLS socket operations: a support check, socket matching, extension setup from a String
 * and Protocol list, and selected-protocol lookup.
 */
package socket.provider;

import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;

/**
 * Operations on an SSLSocket.
 */
public interface TlsSocketAdapter {
    boolean isSupported();

    String getSelectedProtocol(SSLSocket sslSocket);

    void configureTlsExtensions(SSLSocket sslSocket, String str, List<Protocol> list);

    boolean matchesSocket(SSLSocket sslSocket);
}
