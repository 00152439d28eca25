package app.model10

import kotlinx.serialization.Serializable

/**
 * A list of template messages; the list may be absent.
 */
@Serializable
data class Response(
    val messages: List<TemplateMessage>? = null,
)
