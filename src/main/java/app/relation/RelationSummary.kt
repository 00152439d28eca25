package app.relation

import kotlinx.serialization.Serializable

/**
 * A relation with its display name and optional identifier.
 */
@Serializable
data class RelationSummary(
    /** Name of the relation as shown to the user. */
    val displayName: String,
    /** Identifier of the relation, or null if it has none. */
    val relationUUID: String?,
)
