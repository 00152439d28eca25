/*
 * Pairs the public key for the PIN with that key's identifier for serialization.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class PublicKeyPin(
    val publicKeyForPin: CipherRequest,

    val keyId: String
)
