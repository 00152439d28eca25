// Stand-in for an obfuscated OkHttp class (package Rj: Url, okhttp3's HttpUrl), which no published
// jar holds under this name. It wraps the real HttpUrl, but a query parameter without a value
// gives an empty string where HttpUrl gives null.
package Rj

import okhttp3.HttpUrl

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
