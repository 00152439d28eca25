/*
 * Serializable request body pairing a changePinToken with the newPin.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class ChangePinRequest(
    val changePinToken: String,
    val newPin: String
)
