/*
 * Serializable pairing of a contextually serialized UUID with an optional, null-by-default email.
 */
package app.model10

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class IdentifiedEmail(
    @Contextual
    val requestPrivateUUID: UUID,
    val email: String? = null
)
