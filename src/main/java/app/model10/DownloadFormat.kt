package app.model10

import kotlinx.serialization.Serializable

/**
 * A download format as a pair of texts.
 */
@Serializable
data class DownloadFormat(val first: String, val second: String)
