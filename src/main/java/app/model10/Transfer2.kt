/*
 * Serializable transfer pairing a payment's account and amount with the counterparty's account and
 * name.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class Transfer2(
    val paymentId: String,
    val name: String,
    val account: Account3,
    val amount: Money,
    val counteraccount: Account3,
    val countername: String,
)
