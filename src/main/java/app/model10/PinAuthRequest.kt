package app.model10

import kotlinx.serialization.Serializable

/**
 * PIN authentication request with an optional biometric signature.
 */
@Serializable
data class PinAuthRequest(
    val pin: String? = null,
    
    val biometricSignature: SignedPayload? = null
)
