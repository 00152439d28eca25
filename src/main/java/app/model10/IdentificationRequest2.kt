/*
 * Wraps one identification flow, whose serializer must come from the contextual serializers
 * module.
 */
package app.model10

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class IdentificationRequest2(
    @Contextual
    val identificationFlow: IdentificationFlow,
)
