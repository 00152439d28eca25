/*
 * Delays building an adapter until the factory accepts a socket, then reuses that single delegate
 * for every later call. The synchronized lookup guards the shared delegate field.
 */
package socket.provider

import javax.net.ssl.SSLSocket

class LazyProvider(
  private val factory: ProviderFactory,
) : TlsSocketAdapter {
  override fun isSupported(): Boolean =
    true

  private var delegate: TlsSocketAdapter? = null

  @Synchronized
  private fun delegateFor(socket: SSLSocket): TlsSocketAdapter? {
    // A rejected socket yields null until a delegate exists. After that, the existing delegate is
    // returned for any socket.
    if (delegate == null && factory.matchesSocket(socket)) {
      delegate = factory.create(socket)
    }
    return delegate
  }

  override fun matchesSocket(socket: SSLSocket) = factory.matchesSocket(socket)

  override fun getSelectedProtocol(socket: SSLSocket): String? = delegateFor(socket)?.getSelectedProtocol(socket)

  override fun configureTlsExtensions(
    socket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>,
  ) {
    delegateFor(socket)?.configureTlsExtensions(socket, hostname, protocols)
  }

  interface ProviderFactory {
    fun matchesSocket(socket: SSLSocket): Boolean

    fun create(socket: SSLSocket): TlsSocketAdapter
  }
}
