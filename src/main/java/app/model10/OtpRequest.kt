/*
 * Serializable wrapper holding one private otp string as its only field.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class OtpRequest(
    private val otp: String
)
