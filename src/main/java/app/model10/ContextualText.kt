/*
 * Serializable pair of a text string and its contextualInfoTopic string.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class ContextualText(
    val text: String,
    val contextualInfoTopic: String
)
