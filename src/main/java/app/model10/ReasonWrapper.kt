package app.model10

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Decoding fails when reason is missing, since it has no default.
 */
@Serializable
data class ReasonWrapper(
    // Looked up in the serializers module, falling back to the type's own serializer
    @Contextual val reason: Variant2
)
