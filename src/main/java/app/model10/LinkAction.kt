package app.model10

import kotlinx.serialization.Serializable

/**
 * A named link; the uri is kept as text.
 */
@Serializable
data class LinkAction(val name: String, val uri: String)
