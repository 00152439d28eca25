/*
 * Serializable transfer data; none of the four fields has a default, so each must be present when
 * decoding.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class TransferRequest2(
    val name: String,
    val account: Account3,
    val description: String,
    val amount: Money,
)
