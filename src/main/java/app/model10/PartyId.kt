/*
 * Wraps an optional UUID, serialized through a contextually registered serializer.
 */
package app.model10

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class PartyId(
    @Contextual val partyUUID: UUID? = null
)
