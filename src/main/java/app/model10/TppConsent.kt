/*
 * Serializable pairing of a tppName with an Option3 consent type.
 */
package app.model10

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Encoding or decoding fails unless the serializers module registers a contextual serializer for
 * Option3.
 */
@Serializable
data class TppConsent(
    val tppName: String,
    @Contextual
    val consentType: Option3
)
