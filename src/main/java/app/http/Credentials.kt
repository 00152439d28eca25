package app.http

import java.nio.charset.Charset

/** Builds the values of authorization headers. */
object Credentials {
    /** The value of a Basic authorization header for [username] and [password]. */
    fun basic(username: String, password: String, charset: Charset = Charsets.ISO_8859_1): String =
        okhttp3.Credentials.basic(username, password, charset)
}
