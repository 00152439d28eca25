package app.strings

import app.header.ContentType
import app.header.HeaderValue
import java.net.URI

class HttpResponse(
    var uri: URI,
    private var headers: Map<String, String>,
    var status: Int,
    var body: RequestBody
) {
    private fun findHeaderKey(name: String): String {
        // Case-insensitive lookup where the first matching stored name wins; with no match the
        // given name is used and getHeader returns null.
        return headerNames.firstOrNull { it.equals(name, ignoreCase = true) } ?: name
    }

    fun getHeader(name: String): String? {
        val key = findHeaderKey(name)
        return headers[key]
    }

    val headerNames: List<String>
        get() = headers.keys.toList()

    /**
     * Takes over other's header map and body by reference; they are shared, not duplicated.
     */
    fun copyFrom(other: HttpResponse) {
        uri = other.uri
        status = other.status
        headers = other.headers
        body = other.body
    }

    fun describe() =
        "${HttpResponse::class.java.simpleName}${StringDecoder.decode(28200)}$uri${StringDecoder.decode(28201)}$status${StringDecoder.decode(28202)}$headers"

    /**
     * Unlike getHeader, this looks up the key with exact case.
     */
    fun getParsedHeader(): HeaderValue? {
        val value = headers[StringDecoder.decode(28199)]
        return if (value != null) HeaderValue(value) else null
    }

    /** The media type of the header that [getParsedHeader] reads, or null without one. */
    val contentType: ContentType?
        get() = headers[StringDecoder.decode(28199)]?.let { ContentType(it) }
}
