/*
 * Serializable payment record flagging a QR source; referrer is null when absent.
 */
package app.data2

import kotlinx.serialization.Serializable

@Serializable
data class QrPaymentInfo(
    val transactionId: String,
    val secureCode: String,
    val isQRSource: Boolean,
    val referrer: String? = null
)
