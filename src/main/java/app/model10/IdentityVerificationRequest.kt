/*
 * Serializable request pairing personal details with an identification flow whose serializer is
 * looked up in the contextual serializers module.
 */
package app.model10

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class IdentityVerificationRequest(
    @Contextual
    val identificationFlow: StringValue2,
    val personalDetails: PersonRecord
)
