package app.http2

import java.net.URI

/**
 * Matches a URI's path against an endpoint path pattern, segment by segment. A pattern segment in
 * braces, such as `{id}`, stands for any one segment; every other segment must be equal.
 */
object PathMatcher {
    /** True when [uri]'s path has as many segments as [pattern] and each one matches. */
    fun matches(pattern: String, uri: URI): Boolean {
        val patternSegments = pattern.trim('/').split('/')
        val pathSegments = (uri.path ?: return false).trim('/').split('/')
        if (patternSegments.size != pathSegments.size) return false
        return patternSegments.zip(pathSegments).all { (expected, actual) ->
            (expected.startsWith('{') && expected.endsWith('}')) || expected == actual
        }
    }
}
