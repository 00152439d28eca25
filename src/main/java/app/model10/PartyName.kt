/*
 * Serializable party record linking a UUID to a full name; the UUID serializer must be registered
 * contextually in the serialization module.
 */
package app.model10

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable
data class PartyName(
    @Contextual
    val partyUUID: UUID,
    val fullName: String
)
