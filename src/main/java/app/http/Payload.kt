package app.http

import java.net.URL

/** The URL of a request, on okhttp3's [okhttp3.HttpUrl]. */
class Payload(val url: okhttp3.HttpUrl) {
    fun host(): String = url.host

    fun port(): Int = url.port

    /** The scheme, such as http or https. */
    fun protocol(): String = url.scheme

    /** The URL as a [java.net.URL], the form [java.net.Authenticator] takes. */
    fun toUri(): URL = url.toUrl()

    override fun toString(): String = url.toString()
}
