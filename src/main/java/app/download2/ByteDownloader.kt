package app.download2

import app.flow9.resolveAgainst
import app.header.HttpMethod
import app.strings.ByteArrayBody
import app.strings.EmptyBody
import app.strings.HttpRequest
import app.strings.HttpResponse
import app.strings.StringLookup
import app.transport.ApiScope
import app.transport.TransportProvider
import java.net.URI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A class to download the bytearray from an arbitrary url
 */
class ByteDownloader(private val client: TransportProvider = TransportProvider.currentProvider) {
    companion object {
        /**
         * Wraps the response flow so each response becomes a byte array or an exception.
         */
        private class ByteFlow(private val flow: Flow<HttpResponse>) : Flow<ByteArray> {
            override suspend fun collect(collector: FlowCollector<ByteArray>) {
                // Each collection collects the response flow once more.
                flow.collect(ByteCollector(collector))
            }
            private class ByteCollector(private val collector: FlowCollector<ByteArray>) : FlowCollector<HttpResponse> {
                override suspend fun emit(value: HttpResponse) {
                    // Statuses from 200 to 299 inclusive pass; any other status aborts collection
                    // with the status in the message.
                    if (value.status !in 200..299) throw Exception("${StringLookup.a(47093)}${value.status}")
                    // Only a ByteArrayBody yields bytes; any other body throws, so nothing is
                    // emitted.
                    collector.emit(
                        value.body.takeIf { it is ByteArrayBody }?.run { this as ByteArrayBody }?.bytes
                            ?: throw Exception(StringLookup.a(47092))
                    )
                }
            }
        }
    }

    /**
     * Download the url as a [ByteArray].
     *
     * @param uri provide a uri for download
     * @param headerValues values joined into a header of the transport request
     *
     * @return returns a flow of bytearray from the download. [ByteArray]
     */
    fun download(uri: URI, scope: ApiScope?, vararg headerValues: String): Flow<ByteArray> = ByteFlow(
        client.send(
            HttpRequest(
                scope?.run { uri.resolveAgainst(client.resolveUri(this)) } ?: uri,
                HttpMethod.GET,
                mutableMapOf(StringLookup.a(34322) to headerValues.joinToString()),
                EmptyBody
            )
        )
    )
}
