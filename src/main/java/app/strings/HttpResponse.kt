/*
 * Holds a response's URI, status, header map and body as mutable fields, with case-insensitive
 * header lookup, a parsed view of one header and a whole-state copy.
 */
package app.strings

import app.header.HeaderValue
import java.net.URI

class HttpResponse(
    @get:JvmName("uri") var uri: URI,
    private var headers: Map<String, String>,
    @get:JvmName("status") var status: Int,
    @get:JvmName("body") var body: RequestBody
) {
    fun getUri() = uri

    fun getStatus() = status

    /**
     * Returns the first stored key equal to name ignoring case, or name itself when none matches.
     */
    private fun findHeaderKey(name: String): String {
        return getHeaderNames().firstOrNull { it.equals(name, ignoreCase = true) } ?: name
    }

    fun getHeader(name: String): String? {
        val key = findHeaderKey(name)
        return headers[key]
    }

    fun getHeaderNames() = headers.keys.toList()

    /** [getHeaderNames], read as a property. */
    @get:JvmName("headerNames")
    val headerNames: List<String> get() = getHeaderNames()

    fun getBody() = body

    /**
     * Assigns references, so both responses then share one header map and body object.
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
     * Looks the decoded key up exactly, unlike getHeader, so a key stored with different case
     * yields null.
     */
    fun getParsedHeader(): HeaderValue? {
        val value = headers[StringDecoder.decode(28199)]
        return if (value != null) HeaderValue(value) else null
    }

    /** The parsed content type, as [getParsedHeader] reads it. */
    @get:JvmName("contentType")
    val contentType: HeaderValue?
        get() = getParsedHeader()
}
