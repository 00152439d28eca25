package platform

import okhttp3.Protocol

/** The TLS side of the [Platform]: the current platform and the ALPN names of protocols. */
object TlsPlatform {
    /** The platform the app runs on. */
    fun get(): Platform = Platform.get()

    /** The ALPN names of [protocols], HTTP/1.0 left out. */
    fun protocolNames(protocols: List<Protocol>): List<String> = Platform.alpnProtocolNames(protocols)
}
