// Stand-in for the bank's API host, which is not rebuilt: a plain HTTP server on this machine,
// bound to the loopback address on a free port. It answers every request with 200 and an empty
// JSON object, and keeps the method and path of each request it got, so a test can see that the
// app reached it. Point the app at it by setting the system property that MainApplication reads
// (bank.server.url) to [BankServer.url] before the application starts.
package bankserver

import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

class BankServer : Closeable {

    /** One request the server got. */
    data class Received(val method: String, val path: String)

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            requests += Received(exchange.requestMethod, exchange.requestURI.path)
            exchange.requestBody.use { it.readBytes() }
            val body = "{}".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
    }

    /** The requests got so far, in the order they came. */
    val requests: MutableList<Received> = CopyOnWriteArrayList()

    /** The server's base URL, ending in a slash. */
    val url: String
        get() = "http://${server.address.hostString}:${server.address.port}/"

    /** Starts answering requests. */
    fun start(): BankServer = apply { server.start() }

    /** Stops the server. */
    override fun close() = server.stop(0)
}
