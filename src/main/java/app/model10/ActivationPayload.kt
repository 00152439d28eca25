/*
 * Serializable value carrying encrypted pass data, an ephemeral public key and activation data,
 * all as strings.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class ActivationPayload(
    val encryptedPassData: String,
    val ephemeralPublicKey: String,
    val activationData: String
)
