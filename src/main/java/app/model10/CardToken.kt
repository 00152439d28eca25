/*
 * Serializable pairing of a registration token with a ccid; both fields are required when
 * decoding.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class CardToken (
    val registrationToken: String,
    val ccid: String
)
