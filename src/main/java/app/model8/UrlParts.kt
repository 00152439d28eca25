/*
 * Holds a URL split into host, path, and optional query and fragment.
 */
package app.model8

data class UrlParts(
    val host: String,
    val path: String,
    val query: String?,
    val fragment: String?
)
