/*
 * Serializable holder of four contact strings: an access code and three numbers.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class ContactNumbers(
    val accessCode: String,
    val textMessageNumber: String,
    val fisPhoneNumber: String,
    val fisAbroadPhoneNumber: String
)
