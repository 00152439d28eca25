/*
 * Serializable pairing of one Person2 header with its Section2 groups.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class Section(
    val header: Person2,
    val groups: List<Section2>
)
