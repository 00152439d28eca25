/*
 * Serializable party request: a self-selection flag plus an optional UUID and email, both
 * defaulting to null.
 */
package app.model10

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class PartyRequest(
    val selfSelection: Boolean,
    @Contextual val partyUUID: UUID? = null,
    val email: String? = null
)
