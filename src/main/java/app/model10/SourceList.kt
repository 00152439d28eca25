/*
 * Serializable wrapper around a list of source strings, with no check on size or content.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class SourceList(
    val sources: List<String>
)
