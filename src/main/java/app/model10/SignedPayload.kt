/*
 * Optional plaintext and signature pair; each defaults to null when absent.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class SignedPayload(
    val plaintext: String? = null,
    val signature: String? = null
)
