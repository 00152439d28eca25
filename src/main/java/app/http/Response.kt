package app.http

import java.nio.charset.Charset

/** A response to a request, on okhttp3's [okhttp3.Response]. */
class Response(val response: okhttp3.Response) {
    /** The authentication challenges of a 401 or 407 response; empty for any other status. */
    fun challenges(): List<Challenge> = response.challenges().map(::Challenge)

    /** The request the response answers. */
    fun request(): HttpResponse = HttpResponse(response.request)

    /** The HTTP status code. */
    fun code(): Int = response.code

    /** One authentication challenge: its scheme, realm and charset. */
    class Challenge(val challenge: okhttp3.Challenge) {
        fun scheme(): String = challenge.scheme

        fun realm(): String? = challenge.realm

        fun charset(): Charset = challenge.charset
    }
}
