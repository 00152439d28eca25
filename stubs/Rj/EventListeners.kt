// Stand-in for obfuscated OkHttp classes (package Rj: the event listener r_2, call e, request B
// with its builder a_2, response D), which no published jar holds under these names. They wrap
// the real okhttp3 types.
package Rj

import okhttp3.Call
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * An okhttp3 event listener that passes the events of a call on to the callbacks below, with the
 * call, request and response wrapped. Install it with OkHttpClient.Builder.eventListener.
 */
abstract class r_2 : okhttp3.EventListener() {
    /** The call started. */
    open fun e(call: e) {}

    /** The request body was sent: [byteCount] bytes. */
    open fun p(call: e, byteCount: Long) {}

    /** The response headers arrived. */
    open fun x(call: e, response: D) {}

    /** The response body was read: [byteCount] bytes. */
    open fun u(call: e, byteCount: Long) {}

    /** The call ended. */
    open fun c(call: e) {}

    /** The call was cancelled. */
    open fun f(call: e) {}

    /** The call failed with [ioe]. */
    open fun d(call: e, ioe: IOException) {}

    final override fun callStart(call: Call) = e(Rj.e(call))

    final override fun requestBodyEnd(call: Call, byteCount: Long) = p(Rj.e(call), byteCount)

    final override fun responseHeadersEnd(call: Call, response: Response) = x(Rj.e(call), D(response))

    final override fun responseBodyEnd(call: Call, byteCount: Long) = u(Rj.e(call), byteCount)

    final override fun callEnd(call: Call) = c(Rj.e(call))

    final override fun canceled(call: Call) = f(Rj.e(call))

    final override fun callFailed(call: Call, ioe: IOException) = d(Rj.e(call), ioe)
}

/** A call; equal to every other wrapper of the same okhttp3 call. */
class e(val call: Call) {
    /** The call's request. */
    fun d(): B = B(call.request())

    /** Whether the call was cancelled. */
    fun k(): Boolean = call.isCanceled()

    /** Cancels the call. */
    fun cancel() = call.cancel()

    /** Sends the request and waits for its response. */
    fun execute(): D = D(call.execute())

    /** Sends the request in the background; [callback] hears of the response or the failure. */
    fun enqueue(callback: f_2) = call.enqueue(object : okhttp3.Callback {
        override fun onResponse(call: Call, response: Response) = callback.a(this@e, D(response))

        override fun onFailure(call: Call, e: IOException) = callback.b(this@e, e)
    })

    override fun equals(other: Any?): Boolean = other is e && other.call === call

    override fun hashCode(): Int = System.identityHashCode(call)
}

/** A request. */
class B(request: Request) : app.http.HttpResponse(request) {
    /** The HTTP method. */
    fun g(): String = request.method

    /** The URL. */
    fun j(): Url = Url(request.url)

    /** Builds a request. */
    class a_2 : app.http.HttpResponse.HeaderBuilder(Request.Builder()) {
        /** Sets the URL. */
        fun k(url: java.net.URL): a_2 = apply { builder.url(url) }

        /** Sets the cache control. */
        fun c(cacheControl: d): a_2 = apply { builder.cacheControl(cacheControl.cacheControl) }

        /** Sets the method and body. */
        fun f(method: String, body: C_2?): a_2 = apply { builder.method(method, body?.body) }

        /** Builds the request. */
        fun b(): B = B(builder.build())
    }
}

/** A response. */
class D(val response: Response) {
    /** The HTTP status code. */
    fun p(): Int = response.code

    /** The headers. */
    fun Y(): okhttp3.Headers = response.headers

    /** The body, or null. */
    fun d(): E_2? = response.body?.let { E_2(it) }
}

/** A URL with its query parameters. */
class Url(val url: HttpUrl) {
    /** A builder that starts from this URL. */
    fun k(): Builder = Builder(url.newBuilder())

    /** The names of the query parameters. */
    fun p(): Set<String> = url.queryParameterNames

    /** The values of query parameter [name] (a parameter without a value gives an empty string). */
    fun q(name: String): List<String> = url.queryParameterValues(name).map { it ?: "" }

    override fun toString(): String = url.toString()

    /** Builds a changed [Url]. */
    class Builder(private val builder: HttpUrl.Builder) {
        /** Removes every query parameter named [name]. */
        fun q(name: String): Builder = apply { builder.removeAllQueryParameters(name) }

        /** Builds the URL. */
        fun c(): Url = Url(builder.build())
    }
}
