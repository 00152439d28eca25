package app.http

import java.net.Proxy

/** The route a connection took: the proxy it went through and the address it reached, on okhttp3's [okhttp3.Route]. */
class FieldCheck(val route: okhttp3.Route) {
    /** The proxy of the route. */
    fun proxy(): Proxy = route.proxy

    /** The address the route reaches. */
    fun route(): Address = Address(route.address)

    /** An address to connect to, with the resolver that finds its hosts. */
    class Address(val address: okhttp3.Address) {
        /** The resolver of the address's host names. */
        fun resolver(): HostResolver = HostResolver { address.dns.lookup(it) }
    }
}
