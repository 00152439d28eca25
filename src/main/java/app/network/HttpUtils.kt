package app.network

import app.http.HeaderList
import app.http.HttpResponse
import app.io.Buffer2
import app.io.readBytes
import app.logging.AppLog
import app.strings.StringLookup
import okhttp3.Request

/**
 * Converts multi-value headers to a simple String map,
 * taking only the first value per key.
 *
 * Header names that carry more than one value are logged.
 */
fun toFirstValueMap(headers: HeaderList): Map<String, String> =
    headers.names().associate { name ->
        val allValues = headers.values(name)
        // Only names with several values are logged. The extra values are dropped from the result.
        if (allValues.size > 1) {
            AppLog.rootTree.log(StringLookup.get(19091) + name + StringLookup.get(19092))
        }
        name to allValues.first()
    }

/**
 * Reads the body as raw bytes.
 * Returns null if there is no body or its length is zero.
 */
fun readBody(response: HttpResponse): ByteArray? {
    val channel = response.newBuilder().build().body() ?: return null
    // A zero content length gives null, the same result as a missing body.
    if (channel.contentLength() == 0L) return null

    val buffer = Buffer2()
    channel.writeTo(buffer)
    return buffer.readBytes()
}

/**
 * Replaces any values of the header [name] with [value].
 */
fun HttpResponse.HeaderBuilder.addHeader(name: String, value: String): HttpResponse.HeaderBuilder {
    // Removing first makes this a replace, so older values of name do not remain beside value.
    this.removeHeader(name)
    this.appendHeader(name, value)
    return this
}

/** The helpers above under the name their callers reach them by. */
object HttpUtils {
    fun toFirstValueMap(headers: HeaderList): Map<String, String> = app.network.toFirstValueMap(headers)

    fun readBody(request: HttpResponse): ByteArray? = app.network.readBody(request)

    fun addHeader(builder: Request.Builder, name: String, value: String): Request.Builder =
        HttpResponse.HeaderBuilder(builder).addHeader(name, value).builder
}
