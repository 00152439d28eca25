package app.download2

import app.flow9.resolveAgainst
import app.header.HttpMethod
import app.strings.EmptyBody
import app.strings.FileRef
import app.strings.HttpRequest
import app.strings.HttpResponse
import app.strings.StringLookup
import app.transport.ApiScope
import app.transport.TransportProvider
import java.io.File
import java.net.URI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A class to download a file from an arbitrary url
 */
class FileDownloader {
    companion object {
        /**
         * Wraps the response flow so each response becomes a file or an exception.
         */
        private class FileFlow(private val flow: Flow<HttpResponse>) : Flow<File> {
            override suspend fun collect(collector: FlowCollector<File>) {
                // Each collection collects the response flow once more.
                flow.collect(FileCollector(collector))
            }
            private class FileCollector(private val collector: FlowCollector<File>) : FlowCollector<HttpResponse> {
                override suspend fun emit(value: HttpResponse) {
                    // Statuses from 200 to 299 inclusive pass; any other status aborts collection
                    // with the status in the message.
                    if (value.status !in 200..299) throw Exception("${StringLookup.a(12674)}${value.status}")
                    // Only a FileRef body yields a file; any other body throws, so nothing is
                    // emitted.
                    collector.emit(
                        value.body.takeIf { it is FileRef }?.run { this as FileRef }?.file
                            ?: throw Exception(StringLookup.a(12673))
                    )
                }
            }
        }
    }

    /**
     * Download the url as a [File].
     *
     * @param uri provide a uri for download
     * @param headerValues values joined into a header of the transport request
     *
     * @return returns a flow of file from the download. [File]
     */
    fun download(uri: URI, scope: ApiScope?, vararg headerValues: String): Flow<File> = FileFlow(
        TransportProvider.currentProvider.send(
            HttpRequest(
                scope?.run { uri.resolveAgainst(TransportProvider.currentProvider.resolveUri(this)) } ?: uri,
                HttpMethod.GET,
                mutableMapOf(StringLookup.a(33997) to headerValues.joinToString()),
                EmptyBody,
                retryable = true
            )
        )
    )
}
