package socket.provider

import okhttp3.internal.platform.android.AndroidSocketAdapter
import javax.net.ssl.SSLSocket

/**
 * A [TlsSocketAdapter] for the platform's own TLS sockets of [sslSocketClass]: session tickets,
 * host name and ALPN are set by reflection, as okhttp3's Android socket adapter does it.
 */
open class ActionButton(sslSocketClass: Class<*>) : TlsSocketAdapter {
    @Suppress("UNCHECKED_CAST")
    private val delegate = AndroidSocketAdapter(sslSocketClass as Class<in SSLSocket>)

    override fun isSupported(): Boolean = delegate.isSupported()

    override fun matchesSocket(sslSocket: SSLSocket): Boolean = delegate.matchesSocket(sslSocket)

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? = delegate.getSelectedProtocol(sslSocket)

    override fun configureTlsExtensions(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) =
        delegate.configureTlsExtensions(sslSocket, hostname, protocols)
}
