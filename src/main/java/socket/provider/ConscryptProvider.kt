/*
 * Adapts Conscrypt-backed SSL sockets on Android: it detects whether a socket belongs to
 * Conscrypt, reads the negotiated application protocol, and turns on session tickets and sets the
 * offered protocol names. The companion's factory lets LazyProvider build an instance only when a
 * socket matches.
 */
package socket.provider

import app.strings.StringLookup
import org.conscrypt.Conscrypt
import platform.Platform
import platform.TlsPlatform
import javax.net.ssl.SSLSocket

class ConscryptProvider : TlsSocketAdapter {
  override fun isSupported(): Boolean =
    Platform.isAndroid

  override fun matchesSocket(socket: SSLSocket) = Conscrypt.isConscrypt(socket)

  override fun getSelectedProtocol(socket: SSLSocket): String? {
    // Sockets that are not Conscrypt get null instead of being passed to Conscrypt.
    return if (matchesSocket(socket)) {
      Conscrypt.getApplicationProtocol(socket)
    } else {
      null
    }
  }

  override fun configureTlsExtensions(
    socket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>,
  ) {
    if (matchesSocket(socket)) {
      // Enable TLS session tickets.
      Conscrypt.setUseSessionTickets(socket, true)
      Conscrypt.setApplicationProtocols(socket, TlsPlatform.protocolNames(protocols).toTypedArray())
    }
  }

  companion object {
    private val factory =
      object : LazyProvider.ProviderFactory {
        override fun matchesSocket(socket: SSLSocket): Boolean {
          // Adds the Android check so no adapter is created on other platforms.
          return Platform.isAndroid && Conscrypt.isConscrypt(socket)
        }

        override fun create(socket: SSLSocket) = ConscryptProvider()
      }

    fun getFactory() = factory
  }
}
