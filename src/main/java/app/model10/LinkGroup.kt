/*
 * Serializable pairing of a template string with its link items.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class LinkGroup(
        val template: String,
        val linkItems: List<LinkItem>
)
