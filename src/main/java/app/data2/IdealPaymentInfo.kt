/*
 * Serializable payment record: transaction ID, secure code, token, cross-channel flag; referrer is
 * null when absent.
 */
package app.data2

import kotlinx.serialization.Serializable

@Serializable
data class IdealPaymentInfo(
    val transactionId: String,
    val secureCode: String,
    val idealToken: String,
    val isCrossChannel: Boolean,
    val referrer: String? = null
)
