package app.model10

import kotlinx.serialization.Serializable

/**
 * An entry of [ItemGroups.secondList]; AppBlockingHandler shows its Dutch text as the maintenance
 * message. A missing text decodes as null.
 */
@Serializable
data class ItemTypeB(val dutchText: String? = null)
