package app.model8

/**
 * Title and path are required; query and fragment may be null.
 */
data class UrlParts(
    val title: String,
    val path: String,
    val query: String?,
    val fragment: String?
)
