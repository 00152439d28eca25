package app.model10

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * The profile preference that SaveProfileFlow sends. StringValue2 is contextual, so its
 * serializer must be registered in the Json module.
 */
@Serializable
data class ProfileRequest(
    @Contextual
    val preference: StringValue2
)
