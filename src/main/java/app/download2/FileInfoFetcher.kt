package app.download2

import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import app.flow9.resolveAgainst
import app.header.HttpMethod
import app.pair.StringPair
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
 * A class to check the content of a link to determine the filename & type
 */
class FileInfoFetcher(
    private val client: TransportProvider = TransportProvider.currentProvider,
    private val nameGuesser: (String, String?, String?) -> String = URLUtil::guessFileName,
    private val mimeTypeMap: MimeTypeMap = MimeTypeMap.getSingleton()
) {
    /**
     * This is an inner class so its collector can use the fetcher's nameGuesser and mimeTypeMap.
     */
    private inner class InfoFlow(private val flow: Flow<HttpResponse>, private val uri: URI) : Flow<StringPair> {
        override suspend fun collect(collector: FlowCollector<StringPair>) {
            flow.collect(InfoCollector(collector, uri))
        }
        private inner class InfoCollector(
            private val collector: FlowCollector<StringPair>,
            private val uri: URI
        ) : FlowCollector<HttpResponse> {
            override suspend fun emit(value: HttpResponse) {
                // Statuses from 200 to 299 inclusive pass; any other status aborts collection.
                if (value.status !in 200..299) throw Exception("${StringLookup.a(6915)}${value.status}")
                // A header equal to the excluded constant counts as absent, which leaves the type
                // null.
                var mimetype = value.getHeader(StringLookup.a(6911)).takeIf { it != StringLookup.a(6912) }
                val filename = nameGuesser(
                    uri.toString(),
                    value.getHeader(StringLookup.a(6914)),
                    mimetype
                )
                // The extension is the text after the last dot, or the whole name when there is no
                // dot; the lookup may still give null.
                if (mimetype == null) mimetype = mimeTypeMap.getMimeTypeFromExtension(filename.substringAfterLast('.'))
                collector.emit(StringPair(mimetype, filename))
            }
        }
    }

    /**
     * Request the headers of the url to determine its mime type and filename.
     *
     * @param uri provide a uri to check
     * @param headerValues values joined into a header of the transport request
     *
     * @return returns a flow of the mime type and filename of the url.
     */
    fun fetchInfo(uri: URI, scope: ApiScope?, vararg headerValues: String) : Flow<StringPair> {
        // The uri is resolved once, so the request and the name guess see the same uri.
        val finalUri = scope?.run { uri.resolveAgainst(client.resolveUri(this)) } ?: uri
        return InfoFlow(
            client.send(
                HttpRequest(
                    finalUri,
                    HttpMethod.HEAD,
                    mutableMapOf(StringLookup.a(34286) to headerValues.joinToString()),
                    EmptyBody,
                    retryable = false
                )
            ),
            finalUri
        )
    }
}
