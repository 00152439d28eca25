package urls

import java.net.URI
import java.net.URLDecoder

/**
 * The query parameters of [uri], decoded, each name with its values in the order they appear.
 * A parameter without '=' has an empty value; a URI without a query gives an empty map.
 */
fun queryParams(uri: URI): Map<String, List<String>> {
    val query = uri.rawQuery ?: return emptyMap()
    val params = linkedMapOf<String, MutableList<String>>()
    for (part in query.split('&')) {
        if (part.isEmpty()) continue
        val separator = part.indexOf('=')
        val name = if (separator < 0) part else part.substring(0, separator)
        val value = if (separator < 0) "" else part.substring(separator + 1)
        params.getOrPut(decode(name)) { mutableListOf() }.add(decode(value))
    }
    return params
}

private fun decode(text: String): String = URLDecoder.decode(text, Charsets.UTF_8.name())
