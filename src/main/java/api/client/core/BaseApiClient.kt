package api.client.core

import java.io.File

/**
 * The base of the endpoint classes. They build their [HttpRequest]s and send them through the
 * [Repository] in [SharedState].
 */
abstract class BaseApiClient {

    /**
     * A request or response body that is sent or received as it is, not as JSON: [FilePart] for a
     * file, [BytesPart] for bytes in memory. [contentType] is its media type.
     */
    sealed class RequestConfig(val contentType: String) {
        /** A body read from or kept in [file]. */
        class FilePart(contentType: String, val file: File) : RequestConfig(contentType)

        /** A body held in memory; null [bytes] is an empty body. */
        class BytesPart(contentType: String, val bytes: ByteArray?) : RequestConfig(contentType)

        companion object
    }
}
