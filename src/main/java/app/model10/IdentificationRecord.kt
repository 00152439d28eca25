/*
 * Serializable record pairing document information with an identification flow whose serializer
 * must come from the format's serializers module.
 */
package app.model10

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class IdentificationRecord(
    @Contextual
        val identificationFlow: StringValue2,
    val documentInformation: IdentityDocument
)
