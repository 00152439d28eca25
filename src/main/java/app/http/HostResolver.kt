package app.http

import java.net.InetAddress

/** Resolves a host name to its addresses. */
fun interface HostResolver {
    /** The addresses of [hostname]; throws [java.net.UnknownHostException] when there is none. */
    fun lookup(hostname: String): List<InetAddress>

    companion object {
        /** The system's resolver. */
        @JvmField
        val DEFAULT: HostResolver = HostResolver { okhttp3.Dns.SYSTEM.lookup(it) }
    }
}
