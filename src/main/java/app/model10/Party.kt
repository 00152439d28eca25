/*
 * Party with a display name and a UUID whose serializer comes from context.
 */
package app.model10

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class Party(
    val displayName: String,
    @Contextual val partyUUID: UUID
)
