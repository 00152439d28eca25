package app.http

import okhttp3.Request
import okhttp3.RequestBody

/**
 * An outgoing HTTP request: its URL, method, headers and body, on okhttp3's [Request].
 */
open class HttpResponse(val request: Request) {
    /** A builder that starts from this request. */
    open fun newBuilder(): HeaderBuilder = HeaderBuilder(request.newBuilder())

    /** The body, or null for a request without one. */
    fun body(): RequestBody? = request.body

    /** The URL. */
    fun url(): Payload = Payload(request.url)

    /** Builds a changed request. */
    open class HeaderBuilder(val builder: Request.Builder) {
        /** Removes every value of the header [name]. */
        fun removeHeader(name: String): HeaderBuilder = apply { builder.removeHeader(name) }

        /** Sets the header [name] to [value], replacing the values it had. */
        fun header(name: String, value: String): HeaderBuilder = apply { builder.header(name, value) }

        /** Adds [value] to the header [name], keeping the values it already has. */
        fun appendHeader(name: String, value: String): HeaderBuilder = apply { builder.addHeader(name, value) }

        /** Builds the request. */
        open fun build(): HttpResponse = HttpResponse(builder.build())
    }
}
