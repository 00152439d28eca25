/*
 * Serializable request pairing an identification flow with a location; the flow's serializer must
 * be supplied through the format's serializers module.
 */
package app.model10

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class IdentificationRequest(
    @Contextual val identificationFlow: IdentificationFlow,
    val location: Location,
)
