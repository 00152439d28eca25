// Stand-in for the chat SDK's shaded HTTP client types (package transport: the request, its
// builder, the response and the interceptor State2 with its chain), which no published jar holds
// under these names. They wrap the real okhttp3 types.
package transport

import app.http.HeaderList
import app.http.HttpResponse
import app.io.Buffer2
import okhttp3.HttpUrl
import okhttp3.RequestBody

/** A request of the chat client. */
class Request(request: okhttp3.Request) : HttpResponse(request) {
    /** The URL. */
    val url: HttpUrl get() = request.url

    /** The HTTP method. */
    val method: String get() = request.method

    /** The body, or null. */
    val body: RequestBody? get() = request.body

    /** The headers. */
    val headers: HeaderList get() = request.headers

    /** A builder that starts from this request. */
    fun headerBuilder(): Builder = Builder(request.newBuilder())

    /** Builds a changed request. */
    class Builder(builder: okhttp3.Request.Builder) : HttpResponse.HeaderBuilder(builder) {
        /** Sets the method and body. */
        fun open(method: String, body: RequestBody?): Builder = apply { builder.method(method, body) }

        /** Sets the header [name] to [value], replacing the values it had. */
        fun add(name: String, value: String): Builder = apply { builder.header(name, value) }

        override fun build(): Request = Request(builder.build())
    }
}

/** A response of the chat client. */
class Response(val response: okhttp3.Response) {
    /** The request that was sent. */
    val request: Request get() = Request(response.request)

    /** The headers. */
    val headers: HeaderList get() = response.headers

    /** The HTTP status code. */
    val code: Int get() = response.code

    /** Up to [byteCount] bytes of the body, read without consuming it. */
    fun source(byteCount: Long): Buffer2 = Buffer2().write(response.peekBody(byteCount).bytes())
}

/** An interceptor of the chat client's calls. */
fun interface State2 {
    /** Handles the call in [chain] and gives its response. */
    fun intercept(chain: Chain): Response

    /** A call in progress. */
    interface Chain {
        /** The request as it stands. */
        val request: Request

        /** Sends [request] on and gives the response. */
        fun execute(request: Request): Response
    }
}
