package app.strings

import app.header.HttpMethod
import java.net.URI

/**
 * The given map is stored as is, not copied, so setHeader also changes the caller's map.
 */
class HttpRequest(
    @get:JvmName("uri") var uri: URI,
    @get:JvmName("method") var method: HttpMethod,
    val headers: MutableMap<String, String>,
    @get:JvmName("body") val body: RequestBody = EmptyState,
    private val retryable: Boolean = false
) {
    fun getBody(): RequestBody {
        return body
    }

    fun setHeader(name: String, value: String) {
        // If "Content-Type" is already present, setting "content-type" replaces its value under
        // the existing spelling rather than adding a second entry.
        headers[findHeaderKey(name)] = value
    }

    fun setHeaders(newHeaders: Map<String, String>) {
        newHeaders.forEach { (key, value) -> setHeader(key, value) }
    }

    fun getHeader(name: String): String? {
        return headers[findHeaderKey(name)]
    }

    fun getHeaderNames(): List<String> {
        return headers.keys.toList()
    }

    /** The header names, as Kotlin callers read them. */
    @get:JvmName("headerNames")
    val headerNames: List<String>
        get() = getHeaderNames()

    // Reuses an existing header key that matches case-insensitively.
    private fun findHeaderKey(name: String): String {
        return headers.keys.find { it.equals(name, ignoreCase = true) } ?: name
    }

    fun getUri(): URI {
        return uri
    }

    fun getMethod(): HttpMethod {
        return method
    }

    fun isRetryable(): Boolean {
        return retryable
    }

    fun describe(): String {
        return "${HttpRequest::class.java.simpleName}${bk_2.a(28220)}$uri${bk_2.a(28221)}$method${bk_2.a(28222)}$headers${bk_2.a(28223)}$body${bk_2.a(28224)}$retryable"
    }

    override fun toString(): String {
        return "${bk_2.a(28229)}$uri${bk_2.a(28230)}$method${bk_2.a(28231)}$headers${bk_2.a(28232)}$body${bk_2.a(28233)}$retryable${bk_2.a(28234)}"
    }

    /**
     * A copy is not retryable unless retryable is passed explicitly. Headers go into a new map, so
     * changing the copy leaves this request unchanged.
     */
    fun copy(
        uri: URI = this.uri,
        method: HttpMethod = this.method,
        headers: MutableMap<String, String> = this.headers.toMutableMap(),
        body: RequestBody = this.body,
        retryable: Boolean = false
    ): HttpRequest {
        return HttpRequest(uri, method, headers, body, retryable)
    }

    /**
     * Headers are compared with case-sensitive keys, so "Accept" and "accept" make two requests
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HttpRequest) return false
        if (uri != other.uri) return false
        if (method != other.method) return false
        if (headers != other.headers) return false
        if (body != other.body) return false
        if (retryable != other.retryable) return false
        return true
    }

    /**
     * Uses the same fields as equals, so equal requests get equal hashes.
     */
    override fun hashCode(): Int {
        var result = uri.hashCode()
        result = 31 * result + method.hashCode()
        result = 31 * result + headers.hashCode()
        result = 31 * result + body.hashCode()
        result = 31 * result + retryable.hashCode()
        return result
    }
}
